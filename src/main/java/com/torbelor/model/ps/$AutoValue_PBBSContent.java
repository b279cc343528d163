/*
 * Adds a Gson TypeAdapter for PBBSContent between the value base and the concrete class. The
 * adapter looks up one delegate adapter per field from the Gson instance at construction and
 * reuses them. write emits a JSON object with eleven members in a fixed order. read collects
 * members in any order into locals before calling the AutoValue_PBBSContent constructor. That
 * constructor chain rejects null reference fields, so reading an object that lacks or nulls out
 * qq, before_emotions, owner, after_emotions or title fails with NullPointerException instead of
 * producing an instance.
 */
package com.torbelor.model.ps;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.account.User;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_PBBSContent extends $$AutoValue_PBBSContent {
    /**
     * Only forwards all eleven values unchanged to the value base, where the null checks happen.
     */
    $AutoValue_PBBSContent(final long createTime, final String qq, final List<String> beforeEmotions, final User owner, final List<String> afterEmotions, final long price, final int id, final int likeCount, final boolean liked, final String title, final boolean needMoney) {
        super(createTime, qq, beforeEmotions, owner, afterEmotions, price, id, likeCount, liked, title, needMoney);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PBBSContent> {
        private final TypeAdapter<Long> createTimeAdapter;
        private final TypeAdapter<String> qqAdapter;
        private final TypeAdapter<List<String>> beforeEmotionsAdapter;
        private final TypeAdapter<User> ownerAdapter;
        private final TypeAdapter<List<String>> afterEmotionsAdapter;
        private final TypeAdapter<Long> priceAdapter;
        private final TypeAdapter<Integer> idAdapter;
        private final TypeAdapter<Integer> likeCountAdapter;
        private final TypeAdapter<Boolean> likedAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<Boolean> needMoneyAdapter;
        /**
         * Defaults used by read for any member that is absent or null in the JSON: 0 for the
         * numbers, false for the flags and null for references.
         */
        private long createTime = 0L;
        private String qq = null;
        private List<String> beforeEmotions = null;
        private User owner = null;
        private List<String> afterEmotions = null;
        private long price = 0L;
        private int id = 0;
        private int likeCount = 0;
        private boolean liked = false;
        private String title = null;
        private boolean needMoney = false;

        public GsonTypeAdapter(final Gson gson) {
            this.createTimeAdapter = gson.getAdapter(Long.class);
            this.qqAdapter = gson.getAdapter(String.class);
            // List<String> needs a parameterized TypeToken so Gson picks an adapter for a list of
            // strings rather than a raw List. The cast is unchecked but matches the token's type.
            this.beforeEmotionsAdapter = (TypeAdapter<List<String>>)gson.getAdapter((TypeToken<List<String>>)TypeToken.getParameterized(List.class, String.class));
            this.ownerAdapter = gson.getAdapter(User.class);
            this.afterEmotionsAdapter = (TypeAdapter<List<String>>)gson.getAdapter((TypeToken<List<String>>)TypeToken.getParameterized(List.class, String.class));
            this.priceAdapter = gson.getAdapter(Long.class);
            this.idAdapter = gson.getAdapter(Integer.class);
            this.likeCountAdapter = gson.getAdapter(Integer.class);
            this.likedAdapter = gson.getAdapter(Boolean.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.needMoneyAdapter = gson.getAdapter(Boolean.class);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final PBBSContent object) throws IOException {
            // A null object is written as a JSON null, and read turns a JSON null back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("create_time");
            this.createTimeAdapter.write(jsonWriter, object.getCreateTime());
            jsonWriter.name("qq");
            this.qqAdapter.write(jsonWriter, object.getQq());
            jsonWriter.name("before_emotions");
            this.beforeEmotionsAdapter.write(jsonWriter, object.getBeforeEmotions());
            jsonWriter.name("owner");
            this.ownerAdapter.write(jsonWriter, object.getOwner());
            jsonWriter.name("after_emotions");
            this.afterEmotionsAdapter.write(jsonWriter, object.getAfterEmotions());
            jsonWriter.name("price");
            this.priceAdapter.write(jsonWriter, object.getPrice());
            jsonWriter.name("id");
            this.idAdapter.write(jsonWriter, object.getId());
            jsonWriter.name("like_count");
            this.likeCountAdapter.write(jsonWriter, object.getLikeCount());
            jsonWriter.name("liked");
            this.likedAdapter.write(jsonWriter, object.isLiked());
            jsonWriter.name("title");
            this.titleAdapter.write(jsonWriter, object.getTitle());
            // needMoney goes out under the key "switch", matching the @SerializedName on isSwitch.
            jsonWriter.name("switch");
            this.needMoneyAdapter.write(jsonWriter, object.isSwitch());
            jsonWriter.endObject();
        }

        @Override
        public PBBSContent read(final JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Locals start from the instance defaults. Each recognised member overwrites its
            // local, so a repeated key keeps its last value.
            long createTime = this.createTime;
            String qq = this.qq;
            List<String> beforeEmotions = this.beforeEmotions;
            User owner = this.owner;
            List<String> afterEmotions = this.afterEmotions;
            long price = this.price;
            int id = this.id;
            int likeCount = this.likeCount;
            boolean liked = this.liked;
            String title = this.title;
            boolean needMoney = this.needMoney;
            while (jsonReader.hasNext()) {
                final String s = jsonReader.nextName();
                // A JSON null is consumed and skipped, so the local keeps its default. This also
                // keeps null away from the primitive locals, which would fail to unbox it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Switching on the name is an exact, case-sensitive match. For example,
                // {"title":"a","Title":"b"} sets title to "a" and skips the second member.
                switch (s) {
                    case "title": {
                        title = this.titleAdapter.read(jsonReader);
                        continue;
                    }
                    case "switch": {
                        needMoney = this.needMoneyAdapter.read(jsonReader);
                        continue;
                    }
                    case "create_time": {
                        createTime = this.createTimeAdapter.read(jsonReader);
                        continue;
                    }
                    case "qq": {
                        qq = this.qqAdapter.read(jsonReader);
                        continue;
                    }
                    case "before_emotions": {
                        beforeEmotions = this.beforeEmotionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "owner": {
                        owner = this.ownerAdapter.read(jsonReader);
                        continue;
                    }
                    case "after_emotions": {
                        afterEmotions = this.afterEmotionsAdapter.read(jsonReader);
                        continue;
                    }
                    case "price": {
                        price = this.priceAdapter.read(jsonReader);
                        continue;
                    }
                    case "id": {
                        id = this.idAdapter.read(jsonReader);
                        continue;
                    }
                    case "like_count": {
                        likeCount = this.likeCountAdapter.read(jsonReader);
                        continue;
                    }
                    case "liked": {
                        liked = this.likedAdapter.read(jsonReader);
                        continue;
                    }
                    // Unknown members are skipped whole, including nested objects or arrays.
                    default: {
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
            jsonReader.endObject();
            // Worked case: {"id":5} alone leaves qq null. This constructor call then reaches the
            // value base and throws NullPointerException "Null qq" before any other check.
            return new AutoValue_PBBSContent(createTime, qq, beforeEmotions, owner, afterEmotions, price, id, likeCount, liked, title, needMoney);
        }
    }
}
