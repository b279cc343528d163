/*
 * Represents a chat user as a Parcelable holding a raw string id, a name and an avatar. The user's
 * kind and numeric id are derived from the raw id on demand. The first getId or getType call
 * builds a PeerParser from the id and caches it, and the parser tests the id against one pattern
 * per UserType prefix followed by digits. writeToParcel and the Parcel constructor move id, name
 * and avatar in the same order; the parser is not parceled and is rebuilt lazily after
 * unparceling.
 */
package com.torbelor.psmaster.doutu;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.torbelor.buguabase.fragmework.NotProguard;

import java.util.regex.Pattern;

@NotProguard
public class BuguaUser implements Parcelable {
    public static final Parcelable.Creator<BuguaUser> CREATOR = new Parcelable.Creator<BuguaUser>() {
        @Override
        public BuguaUser createFromParcel(Parcel source) {
            return new BuguaUser(source);
        }

        @Override
        public BuguaUser[] newArray(int size) {
            return new BuguaUser[size];
        }
    };
    private final String id;
    private String name;
    private String avatar;
    @Nullable
    private BuguaUser.PeerParser peerParser;

    public BuguaUser(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public BuguaUser(long id, String name, String avatar) {
        // Converts the number to its decimal string, so a negative id such as -5 becomes "-5",
        // which matches no prefix pattern and makes getId return -1.
        this("" + id, name, avatar);
    }

    private PeerParser getPeerParser() {
        if(this.peerParser == null) {
            this.peerParser = new PeerParser(this.id);
        }

        return this.peerParser;
    }

    public String getAvatar() {
        return this.avatar;
    }

    /**
     * Returns the parsed digits after the type prefix, not the raw id: "c_42" gives 42, while an
     * unknown or unparsable id gives -1.
     */
    public long getId() {
        return this.getPeerParser().getNumericId();
    }

    public String getName() {
        return this.name;
    }

    public BuguaUser.UserType getType() {
        return this.getPeerParser().getType();
    }

    public String toString() {
        return this.name + "(" + this.id + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
    }

    /**
     * Must read fields in the order writeToParcel writes them: id, name, avatar.
     */
    protected BuguaUser(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
    }

    public static class PeerParser {
        private final String peerId;
        private BuguaUser.UserType type;

        public PeerParser(String peerId) {
            this.peerId = peerId;
            this.type = BuguaUser.UserType.UNKNOWN;
            BuguaUser.UserType[] types = BuguaUser.UserType.values();
            int length = types.length;

            // Every type is tested without breaking, but the three patterns cannot match the same
            // string, so at most one assignment happens and UNKNOWN remains when none does;
            // NORMAL's empty prefix accepts any all-digit id, including the empty string.
            for(int index = 0; index < length; ++index) {
                BuguaUser.UserType userType = types[index];
                if(Pattern.compile("^" + userType.typePrefix + "\\d*$").matcher(peerId).matches()) {
                    this.type = userType;
                }
            }

        }

        public long getNumericId() {
            BuguaUser.UserType type = this.getType();
            if(type == BuguaUser.UserType.UNKNOWN) {
                return -1L;
            } else {
                // Removes the prefix before parsing; an empty remainder or a digit run too large
                // for a long throws NumberFormatException and yields -1.
                String id = this.peerId.substring(type.typePrefix.length());

                try {
                    return Long.parseLong(id);
                } catch (NumberFormatException e) {
                    return -1L;
                }
            }
        }

        public BuguaUser.UserType getType() {
            if(this.type != null) {
                return this.type;
            } else {
                BuguaUser.UserType[] types = BuguaUser.UserType.values();
                int length = types.length;

                for(int index = 0; index < length; ++index) {
                    BuguaUser.UserType userType = types[index];
                    if(Pattern.compile("^" + userType.typePrefix + "\\d*$").matcher(this.peerId).matches()) {
                        return this.type = userType;
                    }
                }

                return this.type = BuguaUser.UserType.UNKNOWN;
            }
        }
    }

    public static enum UserType {
        NORMAL(""),
        ROBOT("c_"),
        UNKNOWN("unknown");

        public final String typePrefix;

        private UserType(String typePrefix) {
            this.typePrefix = typePrefix;
        }
    }
}
