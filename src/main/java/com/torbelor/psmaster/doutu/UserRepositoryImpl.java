/*
 * Keeps the signed-in user's profile in memory and in a private SharedPreferences file, and
 * rebuilds the in-memory User from that file. The constructor loads the cached user. fetchUserInfo
 * pulls fresh data, saves it and reloads. The $3 to $6 mappers read and replace the user and
 * preferences fields directly. Keys written by saveUser and read by loadLocalUser must match for
 * values to survive a restart.
 */
package com.torbelor.psmaster.doutu;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.torbelor.model.network.ApiService;

import rx.Observable;
import rx.functions.Func1;

public class UserRepositoryImpl implements IUserRepository {
    final SharedPreferences preferences;
    User user;

    private final Context context;

    public UserRepositoryImpl(Context context) {
        // The application context is kept because fetchUserInfo uses this field long after
        // construction.
        this.context = context.getApplicationContext();
        IUserInfoApi api = ApiService.getInstance(context).getService(IUserInfoApi.class);
        preferences = context.getSharedPreferences("com.yuelian.qqemotion.LOCAL_USER", Context
                .MODE_PRIVATE);
        loadLocalUser();
    }

    /**
     * Replaces user with a new instance built from preferences, defaulting absent keys to id -1,
     * empty strings, UNKNOWN gender, zero counts and the DEFAULT VIP and login codes. References
     * taken earlier from getUser keep the old object.
     */
    private void loadLocalUser() {
        Uri uri;
        try {
            uri = Uri.parse(preferences.getString("userAvatar", ""));
        } catch (Exception e) {
            uri = Uri.parse("");
        }
        User.Gender gender = User.Gender.UNKNOWN;
        try {
            // A stored code other than 0 or 1 maps to UNKNOWN; the catch covers a non-int value
            // under the key, which getInt rejects with ClassCastException.
            gender = User.Gender.getGender(preferences.getInt("userGender", gender.code));
        } catch (Exception e) {
            e.printStackTrace();
        }

        User.Builder builder = new User.Builder();

        builder.setId(preferences.getLong("userId", -1));
        builder.setAvatar(uri);
        builder.setName(preferences.getString("userName", ""));
        builder.setIntro(preferences.getString("userIntro", ""));
        builder.setGender(gender);
        builder.setBirthday(preferences.getLong("userBirthday", 0));
        builder.setFollower(preferences.getInt("follower", 0));
        builder.setFollowing(preferences.getInt("following", 0));
        builder.setFollowedFollow(preferences.getInt("followedFollow", 0));
        builder.setBlackList(preferences.getInt("blackList", 0));
        builder.setSig(preferences.getString("sig", ""));
        builder.setVip(preferences.getBoolean("isVip", false));
        builder.setVipExpire(preferences.getLong("vipExpire", 0));
        builder.setVipType(preferences.getInt("vipType", IVipApi.VipType.DEFAULT.code));
        // An unrecognised stored code makes parseCode throw IllegalArgumentException, which
        // propagates out of loadLocalUser.
        builder.setLoginType(preferences.getInt("loginType", User.LoginType.DEFAULT.code));

        user = builder.build();
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * Nothing runs until subscription. On success it saves a phone number if one is present,
     * converts the response and keeps the locally stored login type, since the response has none.
     * It then persists and reloads, and returns the converted instance rather than the reloaded
     * field. On failure it falls back to the cached user.
     */
    public Observable<User> fetchUserInfo() {
        return ApiService.getInstance(context).getService(IUserInfoApi.class).getLocalUserInfo().map
                (new Func1<UserInfoRjo, User>() {
                    @Override
                    public User call(UserInfoRjo userInfoRjo) {
                        if (userInfoRjo.isSuccess()) {
                            if (!TextUtils.isEmpty(userInfoRjo.mobile)) {
                                // 保存手机号码
                                BindPhoneRepositoryFactory.getInstance(context).savePhoneNumber(userInfoRjo
                                        .countryNumber, userInfoRjo.mobile);
                            }
                            User user = userInfoRjo.getUser();
                            user.setLoginType(User.LoginType.parseCode(preferences.getInt
                                    ("loginType", User.LoginType.DEFAULT.code)));
                            saveUser(user);
                            loadLocalUser();
                            return user;
                        } else {
                            // This user is the repository field, because the success branch's
                            // local is out of scope; the constructor assigns it, so the throw is
                            // reached only if the field became null.
                            if (user != null) {
                                return user; // 如果拿不到，则返回本地的user
                            }

                            throw new IllegalStateException(userInfoRjo.getMessage());
                        }
                    }
                });
    }

    private void onUserIdChanged(long userId) {
    }

    /**
     * The user's gender must be non-null because its code is written; loginType is not among the
     * keys written here.
     */
    private boolean saveUser(User user) {
        onUserIdChanged(user.getId());

        // Checked before the edit, since the edit below always writes userAvatar.
        boolean newUser = !preferences.contains("userAvatar");

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the loadLocalUser that follows already sees these values.
        preferences
                .edit()
                .putLong("userId", user.getId())
                .putString("userAvatar", user.getAvatarUri().toString())
                .putString("userName", user.getName())
                .putString("userIntro", user.getIntro())
                .putInt("userGender", user.getGender2().code)
                .putLong("userBirthday", user.getBirthday())
                .putInt("follower", user.getFollower())
                .putInt("following", user.getFollowing())
                .putInt("followedFollow", user.getFollowedFollow())
                .putInt("blackList", user.getBlackList())
                .putString("sig", user.getSig())
                .putBoolean("isVip", user.isVip())
                .putLong("vipExpire", user.getVipExpire())
                .putInt("vipType", user.getVipType())
                .apply();

        return newUser;
    }
}
