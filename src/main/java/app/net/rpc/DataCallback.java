/*
 * Callback that receives a single-object ResponseData; RequestHandler binds it from a
 * CallbackParam argument.
 */
package app.net.rpc;

import com.taldatec.mars24.base2.net.ResponseData;

public interface DataCallback<T> {
    void onResponse(ResponseData<T> resp);
}
