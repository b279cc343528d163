/*
 * Concrete MoneyPackageAdResponse with its Gson adapter. write emits rt, last_id, message, title,
 * ad_url and icon as one JSON object, and read parses the same keys back. The result is built
 * through the parent constructor and its null checks. Keys missing or null in the JSON keep the
 * adapter's defaults, false for rt and null for the rest. So a payload without title, ad_url or
 * icon makes read throw NullPointerException.
 */
package com.torbelor.model.ad;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MoneyPackageAdResponse extends $AutoValue_MoneyPackageAdResponse {
    /**
     * The null checks on title, adUrl and icon happen in the parent constructor this forwards to.
     */
    AutoValue_MoneyPackageAdResponse(
                boolean rt,
                Long lastId,
                String message,
                String title,
                String adUrl,
                String icon) {
        super(rt, lastId, message, title, adUrl, icon);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<MoneyPackageAdResponse> {
        private boolean rt = false;
        private Long lastId = null;
        private String message = null;
        private String title = null;
        private String adUrl = null;
        private String icon = null;
        private final TypeAdapter<Boolean> rtAdapter;
        private final TypeAdapter<Long> lastIdAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<String> adUrlAdapter;
        private final TypeAdapter<String> iconAdapter;

        /**
         * Resolves one adapter per property from the given Gson, once; the four string properties
         * share the String adapter type.
         */
        public GsonTypeAdapter(Gson gson) {
            this.rtAdapter = gson.getAdapter(Boolean.class);
            this.lastIdAdapter = gson.getAdapter(Long.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.titleAdapter = gson.getAdapter(String.class);
            this.adUrlAdapter = gson.getAdapter(String.class);
            this.iconAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, MoneyPackageAdResponse object) throws IOException {
            // A null object is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("rt");
            this.rtAdapter.write(jsonWriter, object.isRt());
            // The JSON keys last_id and ad_url are snake_case, while the getters are camelCase;
            // read below must use the same key strings.
            jsonWriter.name("last_id");
            this.lastIdAdapter.write(jsonWriter, object.getLastId());
            jsonWriter.name("message");
            this.messageAdapter.write(jsonWriter, object.getMessage());
            jsonWriter.name("title");
            this.titleAdapter.write(jsonWriter, object.getTitle());
            jsonWriter.name("ad_url");
            this.adUrlAdapter.write(jsonWriter, object.getAdUrl());
            jsonWriter.name("icon");
            this.iconAdapter.write(jsonWriter, object.getIcon());
            jsonWriter.endObject();
        }

        @Override
        public MoneyPackageAdResponse read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Locals start from the defaults, so no value carries over from an earlier read.
            boolean rt = this.rt;
            Long lastId = this.lastId;
            String message = this.message;
            String title = this.title;
            String adUrl = this.adUrl;
            String icon = this.icon;

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and its key ignored. {"last_id":null} keeps lastId
                // null, but {"title":null} also keeps title null, which fails at construction
                // below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                case "rt":
                    // Null was ruled out just above, so the Boolean unboxes without error.
                    rt = rtAdapter.read(jsonReader);
                    break;
                case "last_id":
                    // lastId stays a boxed Long, so a missing key remains null rather than 0.
                    lastId = lastIdAdapter.read(jsonReader);
                    break;
                case "message":
                    message = messageAdapter.read(jsonReader);
                    break;
                case "title":
                    title = titleAdapter.read(jsonReader);
                    break;
                case "ad_url":
                    adUrl = adUrlAdapter.read(jsonReader);
                    break;
                case "icon":
                    icon = iconAdapter.read(jsonReader);
                    break;
                default:
                    // Unknown keys have their value skipped, so extra fields in the payload are
                    // tolerated.
                    jsonReader.skipValue();
                }

            }
            jsonReader.endObject();
            // {"rt":true,"title":"t","ad_url":"u","icon":"i"} gives rt true with null lastId and
            // message; leaving out "icon" makes this line throw "Null icon".
            return new AutoValue_MoneyPackageAdResponse(rt, lastId, message, title, adUrl, icon);
        }
    }
}
