/*
 * Fetches an ad configuration JSON object over HTTP with Volley when the service is created, then
 * decodes its two arrays one after another on background tasks. The AdsControl array is written
 * field by field into Bcharge_Ani_AdsPrefs, and its two key arrays go into static arrays of
 * Bcharge_Ani_AllAdsKeyPlace. The AllAppData array becomes beans sorted into the static lists of
 * Bcharge_Ani_CommonAdsArray. The decoder is chained: finishing the AdsControl pass starts the
 * AllAppData pass from the AppDataJson field, and finishing that pass stops the service. The
 * static lists are recreated in onCreate before the request is queued, so readers of those lists
 * see empty lists until decoding fills them.
 */
package com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_AdsCodeCustom;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_Beans.Bcharge_Ani_AllAppDataBeans;
import com.pelsavex.batterychargingeffect.Bcharge_Ani_adconstant.Bcharge_Ani_CustomAds.Bcharge_Ani_CommonAdsArray;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background service that fetches a remote ad configuration once, stores it, and stops itself
 * after both JSON arrays have been decoded, or when the request fails. It never binds.
 */
public class Bcharge_Ani_RootClass extends Service {

    private RequestQueue mVolleyQueue;
    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Both arrays are stored by the response listener. AppDataJson must still be set when the
     * first decode finishes, because onPostExecute reads it then to start the second pass.
     */
    JSONArray Accountwise_App, AppDataJson;
    JsonObjectRequest jsonObjRequest;
    Bcharge_Ani_AdsPrefs appPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // The lists are reset on every service start so decoded entries are not appended to an
        // earlier run's lists.
        Bcharge_Ani_CommonAdsArray.allDataBens = new ArrayList<>();
        Bcharge_Ani_CommonAdsArray.interstitialDataBens = new ArrayList<>();
        Bcharge_Ani_CommonAdsArray.nativeAllDataBeans = new ArrayList<>();
        Bcharge_Ani_CommonAdsArray.nativeBannerAllDataBeans = new ArrayList<>();
        Bcharge_Ani_CommonAdsArray.bannerAllDataBeans = new ArrayList<>();
        Bcharge_Ani_CommonAdsArray.VideoAllDataBeans = new ArrayList<>();
        appPrefs = new Bcharge_Ani_AdsPrefs(Bcharge_Ani_RootClass.this);
        // The queue lives as long as the service and is stopped in onDestroy. getAdConfig must run
        // after it exists, since it adds its request to this queue.
        mVolleyQueue = Volley.newRequestQueue(Bcharge_Ani_RootClass.this);
        getAdConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps pending or retried requests from being dispatched after the
        // service is gone.
        mVolleyQueue.stop();
        stopSelf();
    }

    private void getAdConfig() {
        Uri.Builder builder;
        // The address comes from the adconfig.url system property when it is set, otherwise from
        // the built-in default. buildUpon adds no parameters here.
        builder = Uri.parse(System.getProperty("adconfig.url", "https://adconfig.example/app/addemo.json")).buildUpon();
        // A null body makes this a plain GET. Volley delivers both the success and the error
        // listener on the main thread.
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, response -> {
            try {
                Accountwise_App = response.getJSONArray("AdsControl");
                AppDataJson = response.getJSONArray("AllAppData");
                // Only the AdsControl pass starts here; the AllAppData pass is started from its
                // onPostExecute, so the two passes never run at the same time. If either key is
                // absent, getJSONArray throws before any task starts.
                new DecodeAppSettingData(Accountwise_App, "AdsControl").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            NetworkResponse networkResponse = error.networkResponse;
            if (error instanceof ServerError && networkResponse != null) {
                String responseBody;
                try {
                    // HttpHeaderParser.parseCharset reads the charset from the Content-Type header
                    // and falls back to ISO-8859-1 when none is given.
                    responseBody = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                    // Parsing only checks whether the error body is JSON. A body that is not JSON
                    // lands in the catch below and is printed.
                    new JSONObject(responseBody);
                    Log.e("", "");
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
            } else if (error instanceof NetworkError) {
            } else if (error instanceof ServerError) {
            } else if (error instanceof AuthFailureError) {
            } else if (error instanceof ParseError) {
            }
            // Every failure, whatever its type, ends the service here after the branches above.
            stopSelf();
        });
        // Each attempt waits 30000 ms. With Volley's defaults of one retry and a backoff
        // multiplier of 1, the retry waits 30000 + 30000 × 1 = 60000 ms, so an unresponsive server
        // reaches the error listener after about 90 seconds.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets this request be cancelled as a group through cancelAll on the queue.
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Decodes one JSON array on a background thread and chooses the branch by type, compared
     * case-insensitively. A type other than the two known ones decodes nothing, and in
     * onPostExecute it neither starts a task nor stops the service.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        final JSONArray jsonArr;
        final String type;
        JSONArray jsonArrayabc;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... objects) {
            try {
                if (type.equalsIgnoreCase("AdsControl")) {
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject obj = jsonArr.getJSONObject(i);
                            // All setters for one element share this try. A missing key makes
                            // getString throw, so settings already written for that element keep
                            // their new values, while the rest, including both key arrays, stay as
                            // they were.
                            try {
                                appPrefs.setVideochat_BannerAdsType("" + obj.getString("BannerAdsType"));
                                appPrefs.setVideochat_NativeAdsType("" + obj.getString("NativeAdsType"));
                                appPrefs.setVideochat_NativeBannerAdsType("" + obj.getString("NativeBannerAdsType"));
                                appPrefs.setVideochat_InterstitialAdsType("" + obj.getString("InterstitialAdsType"));

                                appPrefs.setVideochat_FBShowInterstitialAds("" + obj.getString("FBShowInterstitialAds"));
                                appPrefs.setVideochat_AMShowInterstitialAds("" + obj.getString("AMShowInterstitialAds"));
                                appPrefs.setVideochat_SPShowInterstitialAds("" + obj.getString("SPShowInterstitialAds"));

                                appPrefs.setVideochat_SequenceAdsPriority("" + obj.getString("SequenceAdsPriority"));
                                appPrefs.setVideochat_VideoCallAdsCounter("" + obj.getString("VideoCallAdsCounter"));
                                appPrefs.setvideochat_ExitDialogFlag("" + obj.getString("ExitDialogFlag"));
                                appPrefs.setvideochat_NativeAlternetAds("" + obj.getString("NativeAlternetAds"));
                                appPrefs.setAppOpen("" + obj.getString("App_Open_AD_UNIT_ID"));
                                appPrefs.setBackpressads("" + obj.getString("backpressads"));
                                appPrefs.setlatest_Intertitial_1("" + obj.getString("latest_Intertitial_1"));
                                appPrefs.setlatest_Intertitial_2("" + obj.getString("latest_Intertitial_2"));
                                appPrefs.setlatest_Intertitial_3("" + obj.getString("latest_Intertitial_3"));
                                appPrefs.setlatestIntertitialCounter("" + obj.getString("latestIntertitialCounter"));


                                appPrefs.setVideochat_AM_BANNER_ON_HOME("" + obj.getString("AM_BANNER_ON_HOME"));
                                appPrefs.setVideochat_Splash_AM_INTERTITIAL("" + obj.getString("Splash_AM_INTERTITIAL"));
                                appPrefs.setVideochat_AM_INTERTITIAL("" + obj.getString("AM_INTERTITIAL"));
                                appPrefs.setVideochat_AM_NATIVE_BIG_HOME("" + obj.getString("AM_NATIVE_BIG_HOME"));
                                appPrefs.setVideochat_ADX1_AM_BANNER_ON_HOME("" + obj.getString("ADX1_BANNER"));
                                appPrefs.setVideochat_ADX1_Splash_AM_INTERTITIAL("" + obj.getString("ADX1_Splash_INTERTITIAL"));
                                appPrefs.setVideochat_ADX1_AM_INTERTITIAL("" + obj.getString("ADX1_AM_INTERTITIAL"));
                                appPrefs.setVideochat_ADX1_AM_NATIVE_BIG_HOME("" + obj.getString("ADX1_AM_NATIVE_BIG_HOME"));
                                appPrefs.setVideochat_BG_BANNER_ON_HOME("" + obj.getString("FB_BANNER_ON_HOME"));
                                appPrefs.setVideochat_BG_Native_Banner("" + obj.getString("FB_Native_Banner"));

                                // Both key arrays are read from element 0 whatever i is, so each
                                // element's pass rebuilds them with the same contents.
                                JSONArray AddJsonArr = jsonArr.getJSONObject(0).getJSONArray("FB_Intertitial_KEY_ARRAY");
                                // The new array is assigned only after getJSONArray succeeds. A
                                // JSON array of length 0 gives an empty String array.
                                Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen = new String[AddJsonArr.length()];
                                for (int j = 0; j < AddJsonArr.length(); j++) {
                                    Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen[j] = AddJsonArr.getString(j);
                                    Log.e("xxx", "no " + j + "  " + Bcharge_Ani_AllAdsKeyPlace.strArrFullscreen[j]);
                                }

                                JSONArray NativeJsonArr = jsonArr.getJSONObject(0).getJSONArray("FB_Native_KEY_ARRAY");
                                Bcharge_Ani_AllAdsKeyPlace.strArrNative = new String[NativeJsonArr.length()];
                                for (int j = 0; j < NativeJsonArr.length(); j++) {
                                    Bcharge_Ani_AllAdsKeyPlace.strArrNative[j] = NativeJsonArr.getString(j);
                                    Log.e("xxx", "no " + j + "  " + Bcharge_Ani_AllAdsKeyPlace.strArrNative[j]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception outside the per-element try ends the whole AdsControl pass,
                        // for example one from getJSONObject on an element that is not an object.
                        return null;
                    }
                } else if (type.equalsIgnoreCase("AllAppData")) {
                    try {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject obj = jsonArr.getJSONObject(i);
                            // Every field is read before any list is touched. An element missing a
                            // field is therefore skipped whole, and the loop moves on to the next
                            // one.
                            try {
                                String App_Id, App_PackageName, App_Logo, App_Name, App_Promo, VideoURL, App_Desc, Downloads, Free, Ratings,
                                        AdsDataType;

                                App_Id = obj.getString("App_Id");
                                App_PackageName = obj.getString("App_PackageName");
                                App_Logo = obj.getString("App_Logo");
                                App_Name = obj.getString("App_Name");
                                App_Promo = obj.getString("App_Promo");
                                VideoURL = obj.getString("VideoURL");
                                App_Desc = obj.getString("App_Desc");
                                Downloads = obj.getString("Downloads");
                                Free = obj.getString("Free");
                                Ratings = obj.getString("Ratings");
                                AdsDataType = obj.getString("AdsDataType");

                                // Each entry goes into allDataBens and, for a known AdsDataType,
                                // into one typed list as well; AdsDataType itself is not passed to
                                // the bean. For example, an element with AdsDataType "Banner" ends
                                // up in allDataBens and in bannerAllDataBeans.
                                Bcharge_Ani_CommonAdsArray.allDataBens.add(new Bcharge_Ani_AllAppDataBeans(App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL));
                                // Matching is exact and case-sensitive, so "native" matches no
                                // case, and the entry then stays only in allDataBens.
                                switch (AdsDataType) {
                                    case "Interstitial":
                                        Bcharge_Ani_CommonAdsArray.interstitialDataBens.add(new Bcharge_Ani_AllAppDataBeans(App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL));
                                        break;
                                    case "Native":
                                        Bcharge_Ani_CommonAdsArray.nativeAllDataBeans.add(new Bcharge_Ani_AllAppDataBeans(App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL));
                                        break;
                                    case "NativeBanner":
                                        Bcharge_Ani_CommonAdsArray.nativeBannerAllDataBeans.add(new Bcharge_Ani_AllAppDataBeans(App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL));
                                        break;
                                    case "Banner":
                                        Bcharge_Ani_CommonAdsArray.bannerAllDataBeans.add(new Bcharge_Ani_AllAppDataBeans(App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL));
                                        break;
                                    case "Video":
                                        Bcharge_Ani_CommonAdsArray.VideoAllDataBeans.add(new Bcharge_Ani_AllAppDataBeans(App_Id, App_PackageName, App_Logo, App_Name, App_Promo, App_Desc, Downloads, Free, Ratings, VideoURL));
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        JSONObject obj = jsonArr.getJSONObject(jsonArr.length() - 1);
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after doInBackground. The AdsControl pass hands over to a
            // new task built from AppDataJson, so stopSelf is reached only after the AllAppData
            // pass.
            if (type.equalsIgnoreCase("AdsControl")) {
                new DecodeAppSettingData(AppDataJson, "AllAppData").execute();
            } else if (type.equalsIgnoreCase("AllAppData")) {
                stopSelf();
            }
        }
    }
}
