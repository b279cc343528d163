/*
 * Gson adapter for User. write emits id, name, avatar, gender and mobile as one JSON object, and
 * read parses that object back into an AutoValue_User. The abstract class itself only forwards its
 * constructor to the parent. The adapter's fields seed every read, so properties missing or null
 * in the JSON fall back to 0 for id and gender and to null for the strings.
 */
package com.torbelor.model.account;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_User extends $$AutoValue_User {
    $AutoValue_User(long id, String name, String avatar, int gender, String mobile) {
        super(id, name, avatar, gender, mobile);
    }

    /**
     * The five default fields are private and never reassigned in this class, so every read starts
     * from the same values.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<User> {
        private long id = 0;
        private String name = null;
        private String avatar = null;
        private int gender = 0;
        private String mobile = null;
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> avatarAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> mobileAdapter;

        /**
         * Resolves one adapter per property from the given Gson, once, so every read and write
         * reuses them; the three string properties share the String adapter type.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.avatarAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.mobileAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, User object) throws IOException {
            // A null User is written as JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("name");
            this.nameAdapter.write(jsonWriter, object.getName());
            jsonWriter.name("avatar");
            this.avatarAdapter.write(jsonWriter, object.getAvatar());
            jsonWriter.name("gender");
            this.genderAdapter.write(jsonWriter, object.getGender());
            jsonWriter.name("mobile");
            this.mobileAdapter.write(jsonWriter, object.getMobile());
            jsonWriter.endObject();
        }

        @Override
        public User read(JsonReader jsonReader) throws IOException {
            // JSON null reads back as a null User, mirroring write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Locals start from the defaults, so no value carries over from an earlier read.
            long id = this.id;
            String name = this.name;
            String avatar = this.avatar;
            int gender = this.gender;
            String mobile = this.mobile;

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and its key ignored. {"gender":null} leaves gender at 0
                // instead of unboxing null, and {"name":null} leaves name null through the
                // default.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                case "id":
                    // Null was ruled out just above, so longValue unboxes a non-null Long.
                    id = idAdapter.read(jsonReader).longValue();
                    break;
                case "name":
                    name = nameAdapter.read(jsonReader);
                    break;
                case "avatar":
                    avatar = avatarAdapter.read(jsonReader);
                    break;
                case "gender":
                    gender = genderAdapter.read(jsonReader);
                    break;
                case "mobile":
                    mobile = mobileAdapter.read(jsonReader);
                    break;
                default:
                    // Unknown keys have their value skipped, so extra fields in the payload don't
                    // stop parsing.
                    jsonReader.skipValue();
                }

            }
            jsonReader.endObject();
            // For {"id":7} this builds a User with id 7, gender 0 and null name, avatar and
            // mobile.
            return new AutoValue_User(id, name, avatar, gender, mobile);
        }
    }
}
