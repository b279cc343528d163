/*
 * Converts third-party sign-in responses to and from JSON objects with eight keys: rt, ticket,
 * new_user, nick_name, id, avatar, gender and mobile. The final class hands its values to its
 * superclass. The nested adapter writes all eight keys in a fixed order. It reads by seeding
 * locals with defaults, replacing each with any non-null value found, then building one instance.
 * Four fields are primitives, so their boxed reads are unwrapped, and a missing key leaves false
 * or zero rather than null.
 */
package com.torbelor.model.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ThirdPartLoginResponse extends $AutoValue_ThirdPartLoginResponse {

    AutoValue_ThirdPartLoginResponse(boolean rt, String ticket, boolean newUser, String nickName, long id, String avatar, int gender, String mobile) {
        super(rt, ticket, newUser, nickName, id, avatar, gender, mobile);
    }

    /**
     * Each field gets its own adapter from the supplied Gson; it is fetched once at construction
     * and reused for every read and write.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ThirdPartLoginResponse> {
        private final TypeAdapter<Boolean> rtAdapter;
        private final TypeAdapter<String> ticketAdapter;
        private final TypeAdapter<Boolean> newUserAdapter;
        private final TypeAdapter<String> nickNameAdapter;
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> avatarAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> mobileAdapter;
        /**
         * The defaults have no setters, so absent keys give false for rt and newUser, 0 for id and
         * gender, and null for the strings.
         */
        private boolean defaultRt = false;
        private String defaultTicket = null;
        private boolean defaultNewUser = false;
        private String defaultNickName = null;
        private long defaultId = 0L;
        private String defaultAvatar = null;
        private int defaultGender = 0;
        private String defaultMobile = null;

        public GsonTypeAdapter(Gson gson) {
            this.rtAdapter = gson.getAdapter(Boolean.class);
            this.ticketAdapter = gson.getAdapter(String.class);
            this.newUserAdapter = gson.getAdapter(Boolean.class);
            this.nickNameAdapter = gson.getAdapter(String.class);
            this.idAdapter = gson.getAdapter(Long.class);
            this.avatarAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.mobileAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, ThirdPartLoginResponse object) throws IOException {
            if(object == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginObject();
                jsonWriter.name("rt");
                // Primitive getters are boxed before writing, so these four keys always carry a
                // value rather than JSON null.
                this.rtAdapter.write(jsonWriter, Boolean.valueOf(object.getRt()));
                jsonWriter.name("ticket");
                this.ticketAdapter.write(jsonWriter, object.getTicket());
                // Keys use snake case here and in read; the two lists must stay in step, or values
                // that are written will not read back.
                jsonWriter.name("new_user");
                this.newUserAdapter.write(jsonWriter, Boolean.valueOf(object.isNewUser()));
                jsonWriter.name("nick_name");
                this.nickNameAdapter.write(jsonWriter, object.getNickName());
                jsonWriter.name("id");
                // id and gender are written through Long and Integer adapters, matching the types
                // read back.
                this.idAdapter.write(jsonWriter, Long.valueOf(object.getId()));
                jsonWriter.name("avatar");
                this.avatarAdapter.write(jsonWriter, object.getAvatar());
                jsonWriter.name("gender");
                this.genderAdapter.write(jsonWriter, Integer.valueOf(object.getGender()));
                jsonWriter.name("mobile");
                this.mobileAdapter.write(jsonWriter, object.getMobile());
                jsonWriter.endObject();
            }
        }

        @Override
        public ThirdPartLoginResponse read(JsonReader jsonReader) throws IOException {
            // A top-level null is consumed, and the method falls through to return null.
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
            } else {
                jsonReader.beginObject();
                boolean rt = this.defaultRt;
                String ticket = this.defaultTicket;
                boolean newUser = this.defaultNewUser;
                String nickName = this.defaultNickName;
                long id = this.defaultId;
                String avatar = this.defaultAvatar;
                int gender = this.defaultGender;
                String mobile = this.defaultMobile;

                while(true) {
                    while(jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        // Null values are consumed without being assigned. Example:
                        // {"id":null,"gender":2,"new_user":true} gives id 0, gender 2, newUser
                        // true, and every string null.
                        if(jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            switch(name) {
                            case "rt":
                                rt = this.rtAdapter.read(jsonReader).booleanValue();
                                break;
                            case "ticket":
                                ticket = this.ticketAdapter.read(jsonReader);
                                break;
                            case "new_user":
                                newUser = this.newUserAdapter.read(jsonReader).booleanValue();
                                break;
                            case "nick_name":
                                nickName = this.nickNameAdapter.read(jsonReader);
                                break;
                            case "id":
                                // longValue unwraps the boxed read; the null check above keeps it
                                // from ever seeing a JSON null.
                                id = this.idAdapter.read(jsonReader).longValue();
                                break;
                            case "avatar":
                                avatar = this.avatarAdapter.read(jsonReader);
                                break;
                            case "gender":
                                gender = this.genderAdapter.read(jsonReader).intValue();
                                break;
                            case "mobile":
                                mobile = this.mobileAdapter.read(jsonReader);
                                break;
                            // Keys not listed, such as a nested object, are skipped entirely.
                            default:
                                jsonReader.skipValue();
                            }
                        }
                    }

                    // endObject must follow the last name-value pair; the constructor then
                    // receives the fields in the order the superclass expects.
                    jsonReader.endObject();
                    return new AutoValue_ThirdPartLoginResponse(rt, ticket, newUser, nickName, id, avatar, gender, mobile);
                }
            }

            return null;
        }
    }
}
