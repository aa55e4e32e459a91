/*
 * Callback that receives a ResponseList; RequestHandler binds it from a CallbackParam argument.
 */
package app.net.rpc;

import com.taldatec.mars24.base2.net.ResponseList;

public interface ListCallback<T> {
    void onResponse(ResponseList<T> resp);
}
