/*
 * Holds the current user session in a lazily created process-wide singleton. It caches UserEntity
 * objects in memory and stores them as JSON strings through SPUtils, using separate keys for the
 * current user, a simulated user and a nearby user. Reads go to storage only while the cached
 * field is empty, and saves write both the cache and storage, so the two stay in step when changes
 * go through these methods. logout swaps a real current user for the stored simulated entity, and
 * isLogin counts only a non-simulated current entity as logged in.
 */
package com.nordelia.app.user;

import android.text.TextUtils;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.util.JSONEntityUtil;
import com.nordelia.app.util.SPUtils;
import com.livechatinc.inappchat.ChatWindowUtils;

public class UserManager extends UserObservable {
    /**
     * Filled on the first getInstance call and reused on every later call.
     */
    public static UserManager sInstance = null;
    private static final String USER_ENTITY = "user_entity";
    private static final String USER_ENTITY_NEARBY = "user_entity_nearby";
    private static final String USER_SIMULATE_ENTITY = "user_simulate_entity";
    /**
     * Kept only in memory: it is not persisted, and logout does not clear it.
     */
    private String lockAmountBalance;
    private UserEntity userEntity;
    /**
     * Cache of the simulated entity. It stays null until getSimulateEntity loads it or
     * saveUserSimulateEntity sets it.
     */
    private UserEntity userSimulaBean;
    /**
     * The sentinel "-1" means the value has not been read from storage yet.
     * isSendDeleteAccountRequest replaces it with the stored value, which defaults to "1".
     */
    private String isSendDeleteAccountRequest = "-1";

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }
        return sInstance;
    }

    private void setUserEntity(UserEntity userEntity) {
        setUserEntity(userEntity, true);
    }

    public String getLockAmountBalance() {
        return this.lockAmountBalance;
    }

    public UserEntity getSimulateEntity() {
        String userString;
        // Storage is read only while the cache is empty and a non-empty string is stored. With
        // nothing stored, this returns null and tries again on the next call.
        if (this.userSimulaBean == null && !TextUtils.isEmpty((userString = SPUtils.getUserString(USER_SIMULATE_ENTITY, "")))) {
            this.userSimulaBean = (UserEntity) JSONEntityUtil.fromJson(UserEntity.class, userString);
        }
        return this.userSimulaBean;
    }

    public UserEntity getUserEntity() {
        String userString;
        // Uses the same lazy load as getSimulateEntity, but for the current user. Once an entity
        // is loaded, later calls return the cached object without rereading storage.
        if (this.userEntity == null && !TextUtils.isEmpty((userString = SPUtils.getUserString(USER_ENTITY, "")))) {
            UserEntity userEntity = (UserEntity) JSONEntityUtil.fromJson(UserEntity.class, userString);
            this.userEntity = userEntity;
            setUserEntity(userEntity);
        }
        return this.userEntity;
    }

    public UserEntity getUserEntityNearby() {
        // Nothing is cached here: each call reads and parses the stored JSON again and returns a
        // new object. Changes to that object are lost unless it is passed to saveUserEntityNearby.
        String userString = SPUtils.getUserString(USER_ENTITY_NEARBY, "");
        if (!TextUtils.isEmpty(userString)) {
            return (UserEntity) JSONEntityUtil.fromJson(UserEntity.class, userString);
        }
        return null;
    }

    public void initUser() {
        // Unlike getUserEntity, this reloads from storage even when an entity is already cached
        // and replaces the cached object. With nothing stored, the cache is left as it was.
        String userString = SPUtils.getUserString(USER_ENTITY, "");
        if (!TextUtils.isEmpty(userString)) {
            UserEntity userEntity = (UserEntity) JSONEntityUtil.fromJson(UserEntity.class, userString);
            this.userEntity = userEntity;
            setUserEntity(userEntity);
        }
    }

    public boolean isLogin() {
        // Reads only the cached field. It reports false until initUser, getUserEntity or
        // saveUserEntity has put an entity in memory, and also while the simulated entity is
        // current.
        UserEntity userEntity = this.userEntity;
        return (userEntity == null || userEntity.isSimulate()) ? false : true;
    }

    public String isSendDeleteAccountRequest() {
        // Storage is read at most once, until logout resets the sentinel.
        // setSendDeleteAccountRequest changes only the value in memory.
        if ("-1".equals(this.isSendDeleteAccountRequest)) {
            this.isSendDeleteAccountRequest = SPUtils.getUserString("DeleteAccountRequest", "1");
        }
        return this.isSendDeleteAccountRequest;
    }

    public void logout() {
        UserEntity userEntity = this.userEntity;
        // Acts only when there is no current entity or a real one. If the simulated entity is
        // already current, logout does nothing.
        if (userEntity == null || !userEntity.isSimulate()) {
            BaseBuried.getInstance().uploadBuried("logOut", "logOut", BaseBuried.buiriedResponse, "clearRealUserInfo");
            ChatWindowUtils.clearSession();
            // The simulated entity becomes current in memory, and its stored JSON is copied into
            // the current-user key so a later initUser restores the simulated session. If no
            // simulated entity was stored, the cache becomes null and the key is set to an empty
            // string.
            setUserEntity(getSimulateEntity());
            SPUtils.putUserString(USER_ENTITY, SPUtils.getUserString(USER_SIMULATE_ENTITY, ""));
            // Makes the next isSendDeleteAccountRequest call read storage again.
            this.isSendDeleteAccountRequest = "-1";
        }
    }

    public void saveUserEntity(UserEntity userEntity) {
        // A null entity is ignored and changes nothing.
        if (userEntity != null) {
            if (userEntity.isSimulate()) {
                saveUserSimulateEntity(userEntity);
            } else {
                String language = userEntity.getLanguage();
                String country = userEntity.getCountry();
                // A real user's country and language are copied to the stored simulated entity
                // only when both are non-empty and at least one differs. For example, a real user
                // with "DE" and "de" against a simulated entity with "FR" and "fr" updates the
                // simulated one to "DE" and "de" and saves it.
                if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(language)) {
                    UserEntity simulateEntity = getSimulateEntity();
                    if (simulateEntity != null && (!country.equals(simulateEntity.getCountry()) || !language.equals(simulateEntity.getLanguage()))) {
                        simulateEntity.setLanguage(language);
                        simulateEntity.setCountry(country);
                        saveUserSimulateEntity(simulateEntity);
                    }
                }
            }
            // Both simulated and real entities become the current entity, cached and stored under
            // the current-user key. A simulated entity is therefore stored under its own key as
            // well.
            this.userEntity = userEntity;
            SPUtils.putUserString(USER_ENTITY, JSONEntityUtil.toJson(userEntity).toString());
        }
    }

    public void saveUserEntityNearby(UserEntity userEntity) {
        SPUtils.putUserString(USER_ENTITY_NEARBY, JSONEntityUtil.toJson(userEntity).toString());
    }

    /**
     * Writes storage and the cache together, so getSimulateEntity returns this same object
     * afterwards.
     */
    public void saveUserSimulateEntity(UserEntity userEntity) {
        SPUtils.putUserString(USER_SIMULATE_ENTITY, JSONEntityUtil.toJson(userEntity).toString());
        this.userSimulaBean = userEntity;
    }

    public void setLockAmountBalance(String str) {
        this.lockAmountBalance = str;
    }

    public void setSendDeleteAccountRequest(String str) {
        this.isSendDeleteAccountRequest = str;
    }

    /**
     * Assigns only the cache and leaves storage untouched, which is why logout writes the
     * current-user key itself.
     */
    private void setUserEntity(UserEntity userEntity, boolean shouldNotify) {
        this.userEntity = userEntity;
    }
}
