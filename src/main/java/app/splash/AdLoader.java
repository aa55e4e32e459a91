/*
 * Singleton that fetches the loading-screen ad and signals when the attempt ends. loadAds requests
 * the CN or EN ad by locale and saves its link and image URL under language-specific preference
 * keys. Success and error both reach markReady through onFinished, which sets ready and runs every
 * registered callback. Callbacks registered after that wait for the next markReady, so callers can
 * check isReady first.
 */
package app.splash;

import app.dorvevel.AdQuery;
import app.asset.type.Language;
import app.asset.type.StyleInput;
import app.network.CallTracker;
import app.network.apollo.DataCallback;
import app.util.PrefsUtils;
import app.util2.LocaleUtils;

import com.apollographql.apollo.api.Error;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdLoader {
  public static final AdLoader INSTANCE = new AdLoader();

  public CallTracker api = new CallTracker();
  public boolean ready = false;
  /**
   * A HashSet, so adding the same Runnable twice keeps one entry, and the run order is not
   * defined.
   */
  public Set<Runnable> readyCallbacks = new HashSet<>();

  public void addReadyCallback(Runnable callback) {
    if (callback != null) {
      readyCallbacks.add(callback);
    }
  }

  public boolean isReady() {
    return ready;
  }

  // Fetches the loading-screen ad for the current language and stores its link and image URL.
  public void loadAds() {
    // cn is captured once, so the keys written later match the language actually requested.
    boolean cn = LocaleUtils.isChinese();
    Language language = cn ? Language.CN : Language.EN;
    StyleInput styleInput = StyleInput.builder()
        .setStyleId("loading_screen")
        .setLang(language)
        .build();

    api.enqueue(AdQuery.newBuilder().input(styleInput).build(), new DataCallback<AdQuery.Data>() {
      @Override
      public void onError(String message, List<Error> errors) {
        onFinished(AdLoader.this);
      }

      @Override
      public void onSuccess(AdQuery.Data data) {
        // Both values stay empty when there are no ads or the first ad's type is not extern_url,
        // so the stored values are overwritten with empty strings.
        String url = "";
        String imgUrl = "";
        if (data.getAds() != null && data.getAds().size() > 0) {
          AdQuery.Ad ad = data.getAds().get(0);
          if ("extern_url".equals(ad.getDataType())) {
            url = ad.getDataUrl();
            imgUrl = ad.getImageUrl();
          }
        }
        if(cn) {
          PrefsUtils.putString2("AD_URL_CN", url);
          PrefsUtils.putString2("AD_IMG_URL_CN", imgUrl);
        } else {
          PrefsUtils.putString2("AD_URL_EN", url);
          PrefsUtils.putString2("AD_IMG_URL_EN", imgUrl);
        }
        onFinished(AdLoader.this);
      }
    });
  }

  // Marks the loader ready and runs every registered callback.
  public final void markReady() {
    ready = true;
    for (Runnable item : readyCallbacks) {
      item.run();
    }
  }

  public void removeReadyCallback(Runnable callback) {
    if (callback != null && readyCallbacks.contains(callback)) {
      readyCallbacks.remove(callback);
    }
  }

  public static void onFinished(AdLoader loader) {
    loader.markReady();
  }
}
