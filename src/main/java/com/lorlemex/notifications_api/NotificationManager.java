/*
 * Registers this device with a push-notification server over Retrofit, keeps a local copy of the
 * topics it can subscribe to, and subscribes or unsubscribes the device from those topics.
 * Registration runs as a chain: registerDevice or registerOrRenewDevice builds a RegisterObject
 * and calls init, which on a "success" reply saves preferences and calls getSubscriptionsInfo.
 * That call fills mTopicList and then posts a sticky RegistrationDoneEvent. mTopicList is the
 * shared state: subscribeInfo replies replace it, the subscribe and unsubscribe callbacks flip its
 * registered flags, and the getters read it. In the Retrofit callbacks, an error body is turned
 * into a Throwable and sent through the same onFailure path, which logs it with logCrash.
 */
package com.lorlemex.notifications_api;

import com.google.gson.internal.LinkedTreeMap;
import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.logger.LogLevel;
import com.lorlemex.logger.Logger;
import com.lorlemex.notifications_api.api.NotificationsClient;
import com.lorlemex.notifications_api.api.NotificationsServices;
import com.lorlemex.notifications_api.interfaces.TopicsCallback;
import com.lorlemex.notifications_api.objects.RegisterObject;
import com.lorlemex.notifications_api.objects.SubscribObject;
import com.lorlemex.notifications_api.objects.SubscribeInfo;
import com.lorlemex.notifications_api.objects.UnsubscribeAllObject;
import com.lorlemex.notifications_api.objects.UnsubscribeObject;
import com.lorlemex.notifications_api.utils.RxTransformer;
import com.lorlemex.shared.BaseMintApplication;
import com.lorlemex.shared.WallaSharedPreferences;
import com.lorlemex.utils.Consts;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationManager {
    public static final int NEWS_APPLICATION = 3;
    public static final int SPORTS_APPLICATION = 5;
    public static final int VR_APPLICATION = 9;
    public static final int NEWS_DEBUG_APPLICATION = 17;
    public static final int SPORTS_DEBUG_APPLICATION = 19;

    public static final String SPORTS_APPLICATION_TOPIC = "25";
    public static final String SPORTS_DEBUG_APPLICATION_TOPIC = "51";


    /**
     * Created on the first getInstance call and kept for the life of the process, so mTopicList is
     * shared by every caller.
     */
    private static NotificationManager INSTANCE = null;
    /**
     * Starts empty, so the getters return empty lists until a subscribeInfo call succeeds. Each
     * successful reply swaps in a whole new list rather than merging into the old one.
     */
    private List<SubscribeInfo.TopicsEntity> mTopicList = new LinkedList<>();

    public static NotificationManager getInstance() {
        if (INSTANCE == null) INSTANCE = new NotificationManager();
        return INSTANCE;
    }

    private NotificationManager() {
    }

    /**
     * Register the app device to the notifications server.
     */
    public void registerDevice(final String token, final int application, boolean isRegister, String regionID) {
        // The device id is read fresh from GeneralUtils on every request rather than cached, so
        // all server calls use the id that is current at that moment.
        String deviceID = getDeviceId();
        // The register-to-default flag comes from shouldRegisterToDefault, so it can be "1" only
        // before the first successful registration.
        RegisterObject regObj = new RegisterObject(
                application, deviceID, token, shouldRegisterToDefault(isRegister), regionID);
        // Uses the default client. getSubscriptionsInfo, which runs after registration succeeds,
        // also uses the default client.
        NotificationsServices notificationsServices = NotificationsClient.getInstance().getService();
        init(token, application, regObj, notificationsServices);
    }

    /**
     * Register device to the notifications server using the given service
     */
    public void registerDevice(NotificationsServices notificationsServices, final String token, final int application, boolean isRegister, String regionID) {
        String deviceID = getDeviceId();
        RegisterObject regObj = new RegisterObject(
                application, deviceID, token, shouldRegisterToDefault(isRegister), regionID);
        // Same as the other overload except that the caller picks the service, which decides which
        // server receives the registerApp request.
        init(token, application, regObj, notificationsServices);

    }

    /**
     * Tries to register or renew registration using unique device id.
     */
    public void registerOrRenewDevice(String tokenUrl, final String token, final int application, boolean isRegister) {
        // Registration goes to the client built for tokenUrl. The follow-up getSubscriptionsInfo
        // call still uses the default client.
        NotificationsServices notificationsServices = NotificationsClient.getInstance(tokenUrl).getService();
        WallaSharedPreferences wallaSharedPreferences = WallaSharedPreferences.getInstance(BaseMintApplication.getInstance());
        // The current id is the fallback, so on a first run with nothing stored the ids match and
        // the else branch registers directly.
        final String uniqueDeviceId = wallaSharedPreferences.getPrefString("unique_device_id_key", getDeviceId());

        // A mismatch means the stored id is out of date. The server is told to map the old id to
        // the new one before registering again.
        if (!uniqueDeviceId.equals(getDeviceId())) {
            // This empty string is passed as the regionID argument of registerDevice.
            String fcmToken = "";
            // device id has changed - update it on the server and re-register.
            notificationsServices.updateUserDeviceId(uniqueDeviceId, getDeviceId(), application)
                    .compose(RxTransformer.applySingleIOSchedulers())
                    .subscribe((response, throwable) -> {
                        // save current deviceId.
                        if (throwable == null) {
                            // The new id is stored only if the update call did not fail. After a
                            // failure the ids still differ, so the next call tries the update
                            // again. Registration below runs either way.
                            WallaSharedPreferences.getInstance(BaseMintApplication.getInstance()).setPrefString("unique_device_id_key", getDeviceId());
                        }
                        // register.
                        registerDevice(notificationsServices, token, application, isRegister, fcmToken);
                    });
        } else {
            // no change in device id - register directly.
            wallaSharedPreferences.setPrefString("unique_device_id_key", getDeviceId());
            // Passed as regionID, as in the branch above. The id was written just before, so the
            // stored value now matches the current device.
            String fcmToken = "";
            registerDevice(notificationsServices, token, application, isRegister, fcmToken);
        }
    }

    /**
     * Registers to notification services and sets preference values for future use.
     */
    private void init(final String token, final int application, RegisterObject regObj, NotificationsServices notificationsServices) {
        // The request runs asynchronously, so registerDevice returns before the server answers and
        // nothing here reports the outcome to the caller.
        notificationsServices.registerApp(regObj).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Without a response there is nothing to check, so the callback ends without
                // logging.
                if (response == null) {
                    return;
                }
                if (response.body() != null) {
                    // The call is typed as Object, so Gson parses the JSON object into a
                    // LinkedTreeMap, which is read here as a map of keys.
                    LinkedTreeMap result_object = (LinkedTreeMap) response.body();
                    // Success is judged by the "result" field in the body, not by the HTTP status.
                    // A body with any other result is ignored without logging.
                    if (result_object.get("result").equals("success")) {
                        // Setting FIRST_VIEW to "0" makes shouldRegisterToDefault return "0" for
                        // every later registration.
                        WallaSharedPreferences.getInstance(BaseMintApplication.getInstance()).setPrefString(Consts.FIRST_VIEW, "0");
                        // The token is stored only after the server has accepted it.
                        WallaSharedPreferences.getInstance(BaseMintApplication.getInstance()).setPrefString("Walla_Push_Notification_Token", token);
                        // The topic list is fetched only once registration has succeeded, because
                        // the server needs to know this device first.
                        getSubscriptionsInfo(application);
                    }
                } else if (response.errorBody() != null) {
                    // The error body is wrapped as a Throwable so it is logged through the same
                    // onFailure path as a network error.
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                logCrash(t);
            }
        });
    }

    /**
     * The && binds before ?:, so the value is "1" only when both hold. With no stored FIRST_VIEW
     * (default "1") and registerTopics true, it gives "1". Once init has stored "0", it gives "0"
     * whatever is passed.
     */
    private String shouldRegisterToDefault(boolean registerTopics) {
        return WallaSharedPreferences.getInstance(BaseMintApplication.getInstance()).getPrefString(Consts.FIRST_VIEW, "1").equals("1") && registerTopics ? "1" : "0";
    }

    /**
     * Runs as the last step of registration. Once it succeeds, anything waiting for the topic list
     * can wait for RegistrationDoneEvent.
     */
    public void getSubscriptionsInfo(int application) {
        String deviceID = getDeviceId();
        NotificationsServices token_service = NotificationsClient.getInstance().getService();
        Call<SubscribeInfo> call = token_service.subscribeInfo(application, deviceID);
        call.enqueue(new Callback<SubscribeInfo>() {
            @Override
            public void onResponse(Call<SubscribeInfo> call, Response<SubscribeInfo> response) {
                if (response == null) {
                    return;
                }
                // A non-null body whose result is not "success" changes nothing and is not logged.
                if ((response.body() != null) && response.body().getResult().equals("success")) {
                    mTopicList = response.body().getTopics();
                    // The event is sticky, so a subscriber that registers after the reply still
                    // receives it once.
                    EventBus.getDefault().postSticky(new RegistrationDoneEvent());
                } else if (response.errorBody() != null) {
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<SubscribeInfo> call, Throwable t) {
                logCrash(t);
            }
        });
    }

    /**
     * Asks the server for the same data as getSubscriptionsInfo, but reports back through the
     * callback instead of posting an event. The callback runs once on every path, including
     * failures.
     */
    public void fetchTopics(int application, TopicsCallback onTopicsFetchFinished) {
        String deviceID = getDeviceId();
        NotificationsServices token_service = NotificationsClient.getInstance().getService();
        Call<SubscribeInfo> call = token_service.subscribeInfo(application, deviceID);
        call.enqueue(new Callback<SubscribeInfo>() {
            @Override
            public void onResponse(Call<SubscribeInfo> call, Response<SubscribeInfo> response) {
                // A null response, or a body without "success", skips the update. The callback
                // below still runs, so the caller is not left waiting.
                if (response != null) {
                    if ((response.body() != null) && response.body().getResult().equals("success")) {
                        mTopicList = response.body().getTopics();
                    } else if (response.errorBody() != null) {
                        onFailure(call, buildThrowable(response.errorBody()));
                        // onFailure has already called the callback. Returning here stops it from
                        // being called a second time.
                        return;
                    }
                }

                if (onTopicsFetchFinished != null) {
                    onTopicsFetchFinished.onTopicsFetchFinished();
                }
            }

            @Override
            public void onFailure(Call<SubscribeInfo> call, Throwable t) {
                // The caller is told first and the error is logged afterwards. A failed fetch
                // leaves mTopicList as it was.
                if (onTopicsFetchFinished != null) {
                    onTopicsFetchFinished.onTopicsFetchFinished();
                }
                logCrash(t);
            }
        });
    }

    /**
     * Call server to unsubscribe from all topics.
     */
    public void unsubscribeAll(int applicationId, OnRequestErrorListener onRequestErrorListener) {
        // Uses the default client and passes no success listener. A caller only hears about
        // errors.
        initUnsubscribe(applicationId, onRequestErrorListener);
    }

    public void unsubscribeAll(String notificationsTopicsUrl, int applicationId, OnRequestErrorListener onRequestErrorListener) {
        // Passes null as the success listener, so only errors reach the caller.
        unsubscribAll(notificationsTopicsUrl, applicationId, null, onRequestErrorListener);
    }

    /**
     * On success it clears the local flags but notifies no one. Only the error listener is ever
     * called.
     */
    private void initUnsubscribe(int application, OnRequestErrorListener onRequestErrorListener) {
        UnsubscribeAllObject unsubObj = new UnsubscribeAllObject(application, getDeviceId());
        NotificationsServices notificationsServices = NotificationsClient.getInstance().getService();
        notificationsServices.unsubscribAll(unsubObj).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response == null) {
                    return;
                }
                // Here success means an HTTP 2xx status; the body is not read, unlike in
                // registration.
                if (response.isSuccessful()) {
                    // The flags are cleared locally instead of fetching the list again, so
                    // getRegisteredTopicIds becomes empty without a second request.
                    for (SubscribeInfo.TopicsEntity entry : mTopicList) {
                        entry.setRegistered(false);
                    }
                } else if (response.errorBody() != null) {
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                logCrash(t);
                if (onRequestErrorListener != null) {
                    onRequestErrorListener.onRequestError();
                }
            }
        });
    }

    /**
     * Works like initUnsubscribe, and also calls the success listener after the flags have been
     * cleared.
     */
    public void unsubscribAll(int application, OnRequestSuccessListener onRequestSuccessListener, OnRequestErrorListener onRequestErrorListener) {
        UnsubscribeAllObject unsubObj = new UnsubscribeAllObject(application, getDeviceId());
        NotificationsServices notificationsServices = NotificationsClient.getInstance().getService();
        notificationsServices.unsubscribAll(unsubObj).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    for (SubscribeInfo.TopicsEntity entry : mTopicList) {
                        entry.setRegistered(false);
                    }
                    // The flags are cleared before the listener runs, so a listener reading the
                    // getters already sees every topic as unregistered.
                    if (onRequestSuccessListener != null)
                        onRequestSuccessListener.onRequestSuccess();
                } else if (response.errorBody() != null) {
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                logCrash(t);
                if (onRequestErrorListener != null) {
                    onRequestErrorListener.onRequestError();
                }
            }
        });
    }

    /**
     * Works like the overload above, but sends the request through the client built for
     * notificationsTokenUrl.
     */
    public void unsubscribAll(String notificationsTokenUrl, int application, OnRequestSuccessListener onRequestSuccessListener, OnRequestErrorListener onRequestErrorListener) {
        UnsubscribeAllObject unsubObj = new UnsubscribeAllObject(application, getDeviceId());
        NotificationsServices notificationsServices = NotificationsClient.getInstance(notificationsTokenUrl).getService();

        notificationsServices.unsubscribAll(unsubObj).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    for (SubscribeInfo.TopicsEntity entry : mTopicList) {
                        entry.setRegistered(false);
                    }
                    if (onRequestSuccessListener != null)
                        onRequestSuccessListener.onRequestSuccess();
                } else if (response.errorBody() != null) {
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                logCrash(t);
                if (onRequestErrorListener != null) {
                    onRequestErrorListener.onRequestError();
                }
            }
        });

    }

    /**
     * Call server to subscribe to a specific topic
     */
    public void subscribeToTopic(int application, final String topicId, final OnRequestSuccessListener
            onRequestSuccessListener, final OnRequestErrorListener onRequestErrorListener) {
        // A null response calls neither listener. An error body calls the error listener through
        // onFailure.
        NotificationsServices notificationsServices = NotificationsClient.getInstance().getService();
        SubscribObject subscribObj = new SubscribObject(application, getDeviceId(), topicId);
        notificationsServices.subscricToTopic(subscribObj).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The local flag is set before the listener runs, so the listener sees the new
                    // state. If topicId is not in mTopicList, nothing changes locally.
                    updateTopicRegistration(topicId, true);
                    if (onRequestSuccessListener != null) {
                        onRequestSuccessListener.onRequestSuccess();
                    }
                } else if (response.errorBody() != null) {
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                logCrash(t);
                if (onRequestErrorListener != null) {
                    onRequestErrorListener.onRequestError();
                }
            }
        });
    }

    /**
     * Every entry with a matching id is updated, so duplicates stay in step. An id that is not in
     * the list is a no-op.
     */
    public void updateTopicRegistration(String topicId, boolean isRegister) {
        for (SubscribeInfo.TopicsEntity entry : mTopicList) {
            if (entry.getTopic_id().equals(topicId)) {
                entry.setRegistered(isRegister);
            }
        }
    }

    /**
     * Call server to unsubscribe from specific topic
     */
    public void unsubscribe(int application, final String topicId, final OnRequestSuccessListener onRequestSuccessListener, final OnRequestErrorListener onRequestErrorListener) {
        // Mirror of subscribeToTopic: on a 2xx status the topic's local flag is set to false
        // before the success listener runs.
        String deviceID = getDeviceId();
        UnsubscribeObject unSubObj = new UnsubscribeObject(application, deviceID, topicId);
        NotificationsServices notificationsServices = NotificationsClient.getInstance().getService();
        notificationsServices.unsubscribe(unSubObj).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // With no response neither listener is called, so the caller gets no callback at
                // all.
                if (response == null) return;
                if (response.isSuccessful()) {
                    updateTopicRegistration(topicId, false);
                    if (onRequestSuccessListener != null) {
                        onRequestSuccessListener.onRequestSuccess();
                    }
                } else if (response.errorBody() != null) {
                    onFailure(call, buildThrowable(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                logCrash(t);
                if (onRequestErrorListener != null) {
                    onRequestErrorListener.onRequestError();
                }
            }
        });
    }

    private String getDeviceId() {
        return GeneralUtils.getUniqueDeviceID(BaseMintApplication.getInstance());
    }

    /**
     * Returns the live list, not a copy. A later fetch swaps in a new list, so a reference kept
     * from an earlier call stops tracking changes.
     */
    public List<SubscribeInfo.TopicsEntity> getTopics() {
        return mTopicList;
    }

    /**
     * Reads only local state, with no server call, and keeps list order. For example, topics A
     * (registered), B (not) and C (registered) give [A, C].
     */
    public List<String> getRegisteredTopicIds() {
        List<String> registeredTopics = new LinkedList<>();
        for (SubscribeInfo.TopicsEntity entry : mTopicList) {
            if (entry.isRegistered()) {
                registeredTopics.add(entry.getTopic_id());
            }
        }
        return registeredTopics;
    }

    /**
     * The error body is read once with string(). If reading it throws IOException, a fixed message
     * is used, so the caller always gets a Throwable.
     */
    private Throwable buildThrowable(ResponseBody responseBody) {
        try {
            return new Throwable(responseBody.string());
        } catch (IOException e) {
            return new Throwable("no error message");
        }
    }

    /**
     * Each failure goes both to the visual log, as the Throwable's text, and to Logger.lCapture,
     * with the message under "errorMessage". That value can be null when the Throwable has no
     * message.
     */
    private void logCrash(Throwable t) {
        Logger.updateVisualLog(LogLevel.Error, "notifications", "NotificationManager.java: " + t.toString());
        Map<String, String> sportsMintParams = new HashMap<>();
        sportsMintParams.put("errorMessage", t.getMessage());
        Logger.lCapture("notifications", new Exception("notifications : NotificationManager.java"), sportsMintParams, 6);
    }

    /**
     * Same filter as getRegisteredTopicIds, returning titles in list order.
     */
    public List<String> getRegisteredTopicTitles() {
        List<String> registeredTopics = new LinkedList<>();
        for (SubscribeInfo.TopicsEntity entry : mTopicList) {
            if (entry.isRegistered()) {
                registeredTopics.add(entry.getTitle());
            }
        }
        return registeredTopics;
    }

    /**
     * Posted sticky by getSubscriptionsInfo once the topic list is loaded. It carries no data, so
     * subscribers read the topics through getTopics.
     */
    public class RegistrationDoneEvent {
    }

    /**
     * Called once, after a 2xx reply, and after the local topic flags have been updated.
     */
    public interface OnRequestSuccessListener {
        void onRequestSuccess();
    }

    /**
     * Called from onFailure, both for network failures and for error bodies turned into
     * Throwables. It is not called when the response is null.
     */
    public interface OnRequestErrorListener {
        void onRequestError();
    }
}
