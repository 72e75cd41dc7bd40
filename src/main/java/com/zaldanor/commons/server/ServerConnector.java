/*
 * Runs calls described by generated API definitions over HTTP with OkHttp and reports each result
 * through an RxJava Observable. request picks GET or POST from the definition and builds the URL
 * from the configured base URL plus the definition's path. It also adds the session and device
 * fields shared by every call. The reply is a JSON envelope: parseResponse turns a failure into
 * RequestFailException and otherwise hands the response object to the definition's own parseJson,
 * so the same definition instance is emitted once filled in. POSTs with files go out as multipart
 * uploads on a client with longer timeouts.
 */
package com.zaldanor.commons.server;

import com.zaldanor.commons.BaseApplication;
import com.zaldanor.commons.exception.NetworkException;
import com.zaldanor.commons.exception.RequestFailException;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.NetworkUtil;
import com.google.gson.Gson;
import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.model.UserSession;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerConnector {

    /**
     * A default-configured client, used for GET and for plain form POSTs.
     */
    private static OkHttpClient client = new OkHttpClient();
    /**
     * Used only for multipart uploads, and allows 30 seconds to read the reply after the upload is
     * sent.
     */
    private static OkHttpClient multipartClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * The HTTP call runs on the io scheduler when the Observable is subscribed, not when request
     * is called, and results arrive on the main thread. Each kind of failure is mapped to an
     * exception type that callers can tell apart.
     */
    public static <T extends APIDefinition> Observable<T> request(T definition) {
        return Observable.create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        if(!NetworkUtil.isConnected()) {
                            emitter.onError(new NetworkException("no network connection"));
                            // Execution returns early only when the downstream has already been
                            // disposed.
                            if(emitter.isDisposed()) {return;}
                        }
                        try {
                            String json = null;
                            // Uses the first of the definition's methods that is post or get,
                            // ignoring case; for methods PUT then post, a POST is sent.
                            for (String method : definition.getMethods()) {
                                if (method.equalsIgnoreCase("post")) {
                                    json = executePost(definition);
                                    break;
                                } else if (method.equalsIgnoreCase("get")) {
                                    json = executeGet(definition);
                                    break;
                                }
                            }
                            // parseResponse fills the definition itself, which is then emitted as
                            // the single item.
                            parseResponse(json, definition);
                            emitter.onNext(definition);
                            emitter.onComplete();
                        } catch (RequestFailException rfe) {
                            emitter.onError(rfe);
                        } catch (IOException io) {
                            emitter.onError(new NetworkException(io.getMessage()));
                        } catch (JSONException je) {
                            emitter.onError(new Exception("internal error", je));
                        } catch (ParameterCheckFailException pe) {
                            emitter.onError(new Exception("internal error " + pe.getMessage(), pe));
                        } catch (Exception e) {
                            emitter.onError(new Exception("response format error", e));
                        }
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Substitutes the {userId} placeholder with the logged-in user's id.
    private static <T extends APIDefinition> String resolveUrl(String url, T definition) {
        // Only multipart definitions are rewritten, and only while a session is stored. For
        // example, base plus users/{userId}/avatar with user id 42 becomes base plus
        // users/42/avatar; otherwise the URL is returned as given.
        if (definition.isMultipart()) {
            UserSession user = PersistData.getUserSession();
            if (url.contains("{userId}") && user != null) {
                url = url.replace("{userId}", user.getUserId() + "");
            }
        }
        return url;
    }

    /**
     * The three overloads add the same shared fields to a query string, a multipart body or a form
     * body. user_id and access_token are added only while a session is stored, and language is the
     * default locale's language code, such as en.
     */
    private static void addCommonParams(HttpUrl.Builder builder) {
        UserSession user = PersistData.getUserSession();
        if (user != null) {
            builder.addQueryParameter("user_id", user.getUserId() + "");
            builder.addQueryParameter("access_token", user.getAccessToken() + "");
        }

        builder.addQueryParameter("device_type", String.valueOf(DeviceType.ANDROID.value));
        builder.addQueryParameter("version", "1.2.0");

        builder.addQueryParameter("language", Locale.getDefault().getLanguage());
    }

    private static void addCommonParams(MultipartBody.Builder builder) {
        UserSession user = PersistData.getUserSession();
        if (user != null) {
            builder.addFormDataPart("user_id", user.getUserId() + "");
            builder.addFormDataPart("access_token", user.getAccessToken() + "");
        }

        builder.addFormDataPart("version", "1.2.0");

        builder.addFormDataPart("device_type", String.valueOf(DeviceType.ANDROID.value));
        builder.addFormDataPart("language", Locale.getDefault().getLanguage());
    }

    private static void addCommonParams(FormBody.Builder builder) {
        UserSession user = PersistData.getUserSession();
        if (user != null) {
            builder.add("user_id", user.getUserId() + "");
            builder.add("access_token", user.getAccessToken() + "");
        }

        builder.add("version", "1.2.0");

        builder.add("device_type", String.valueOf(DeviceType.ANDROID.value));
        builder.add("language", Locale.getDefault().getLanguage());
    }

    /**
     * Joins the two parts with no separator, so the base URL or the path has to supply the slash
     * between them.
     */
    private static String buildUrl(APIDefinition definition) {
        return BaseApplication.getInstance().getServerConfig().getBaseUrl()
                + definition.getPath();
    }

    private static <T extends APIDefinition> String executeGet(T definition) throws IOException {
        // Shared fields are added before the definition's own parameters, so both appear in the
        // query string in that order.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(resolveUrl(buildUrl(definition), definition)).newBuilder();
        addCommonParams(urlBuilder);
        for (Map.Entry entry : definition.getParams().entrySet()) {
            Object value = entry.getValue();
            // Map and List values are sent as JSON text through Gson, so a List of 1 and 2 becomes
            // [1,2]; any other value is sent as its toString.
            if (value instanceof Map || value instanceof List) {
                String valueStr = new Gson().toJson(value);
                urlBuilder.addQueryParameter((String) entry.getKey(), valueStr);
            } else {
                String valueStr = entry.getValue().toString();
                urlBuilder.addQueryParameter((String) entry.getKey(), valueStr);
            }
        }

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // OkHttp returns non-2xx replies without throwing, so their body is parsed like any other
        // reply; an IOException here means the call itself failed.
        return client.newCall(request).execute().body().string();
    }

    private static <T extends APIDefinition> String executePost(T definition) throws IOException {
        // A non-null, non-empty file map selects a multipart upload; otherwise the parameters go
        // out as a URL-encoded form.
        if (definition.getFiles() != null && definition.getFiles().size() > 0) {
            return executeMultipart(definition);
        } else {
            return executeForm(definition);
        }
    }

    private static <T extends APIDefinition> String executeMultipart(T definition) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry entry : definition.getParams().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map || value instanceof List) {
                String valueStr = new Gson().toJson(value);
                builder.addFormDataPart((String) entry.getKey(), valueStr);
            } else {
                String valueStr = entry.getValue().toString();
                builder.addFormDataPart((String) entry.getKey(), valueStr);
            }
        }

        for (Map.Entry entry : definition.getFiles().entrySet()) {
            File file = (File) entry.getValue();
            // Null file entries are skipped.
            if (file != null) {
                String name = file.getName();
                // The extension keeps its dot, so photo.PNG gives .PNG, which maps to image/png;
                // a.jpg or a name with no dot gives image/jpeg.
                String fileMime = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
                // Files are uploaded as PNG or, by default, as JPEG images.
                String mime = ".png".equalsIgnoreCase(fileMime) ? "png" : "jpeg";
                builder.addFormDataPart((String) entry.getKey(), ((File) entry.getValue()).getName(),
                        RequestBody.create(MediaType.parse("image/" + mime), (File) entry.getValue()));
            }
        }

        // Shared fields go in after the definition's parameters and files.
        addCommonParams(builder);

        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(resolveUrl(buildUrl(definition), definition))
                .post(requestBody)
                .build();
        return multipartClient.newCall(request).execute().body().string();
    }

    private static <T extends APIDefinition> String executeForm(T definition) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry entry : definition.getParams().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map || value instanceof List) {
                String valueStr = new Gson().toJson(value);
                builder.add((String) entry.getKey(), valueStr);
            } else {
                String valueStr = entry.getValue().toString();
                builder.add((String) entry.getKey(), valueStr);
            }
        }

        addCommonParams(builder);

        FormBody formBody = builder.build();
        // Form posts use the path as given, with no userId substitution.
        Request request = new Request.Builder()
                .url(buildUrl(definition))
                .post(formBody)
                .build();
        return client.newCall(request).execute().body().string();
    }

    private static <T extends APIDefinition> void parseResponse(String json, T definition) throws Exception {
        // The expected envelope holds result, plus message and error on failure or response on
        // success. A missing key makes org.json throw JSONException, which request reports as an
        // internal error.
        JSONObject jsonObject = new JSONObject(json);
        // Any positive result counts as success, and 0 or below is a failure; for example, result
        // 0, message x and error 101 throw RequestFailException(x, 101).
        Boolean result = jsonObject.getInt("result") > 0;
        if (!result) {
            String msg = jsonObject.getString("message");
            int code = jsonObject.getInt("error");
            throw new RequestFailException(msg, code);
        }
        Object obj = jsonObject.get("response");
        JSONObject response = null;
        if (obj instanceof JSONObject) {
            response = (JSONObject) obj;
        } else if (obj instanceof JSONArray) {
            // An empty array stands for an empty response object.
            JSONArray arr = (JSONArray) obj;
            if (arr.length() == 0) {
                response = new JSONObject();
            }
        }
        // A non-empty array or any other response value leaves the definition untouched, yet
        // request still emits it as a success.
        if (response != null) {
            definition.parseJson(response);
        }
    }
}
