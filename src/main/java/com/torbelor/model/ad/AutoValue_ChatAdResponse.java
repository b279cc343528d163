/*
 * Concrete ChatAdResponse value class with its Gson adapter. write emits rt, message, emotion,
 * switch and download as one JSON object, and read parses the same keys back into a new instance.
 * The JSON key "switch" maps to the switchV argument and the getSwitch getter, since switch is a
 * Java keyword. Keys missing or null in the JSON keep the adapter's defaults: false for rt and
 * null for the strings.
 */
package com.torbelor.model.ad;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ChatAdResponse extends $AutoValue_ChatAdResponse {

    /**
     * Only forwards to the parent constructor; this class adds no checks of its own.
     */
    AutoValue_ChatAdResponse(
            boolean rt,
            String message,
            String emotion,
            String switchV,
            String download) {
        super(rt, message, emotion, switchV, download);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<ChatAdResponse> {
        private boolean rt = false;
        private String message = null;
        private String emotion = null;
        private String switchV = null;
        private String download = null;
        private final TypeAdapter<Boolean> rtAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> emotionAdapter;
        private final TypeAdapter<String> switchVAdapter;
        private final TypeAdapter<String> downloadAdapter;

        /**
         * Resolves one adapter per property from the given Gson, once; the four string properties
         * share the String adapter type.
         */
        public GsonTypeAdapter(Gson gson) {
            this.rtAdapter = gson.getAdapter(Boolean.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.emotionAdapter = gson.getAdapter(String.class);
            this.switchVAdapter = gson.getAdapter(String.class);
            this.downloadAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, ChatAdResponse object) throws IOException {
            // A null object is written as JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("rt");
            this.rtAdapter.write(jsonWriter, object.isRt());
            jsonWriter.name("message");
            this.messageAdapter.write(jsonWriter, object.getMessage());
            jsonWriter.name("emotion");
            this.emotionAdapter.write(jsonWriter, object.getEmotion());
            // Written under "switch", the same key read matches below, so a write-then-read round
            // trip keeps the value.
            jsonWriter.name("switch");
            this.switchVAdapter.write(jsonWriter, object.getSwitch());
            jsonWriter.name("download");
            this.downloadAdapter.write(jsonWriter, object.getDownload());
            jsonWriter.endObject();
        }

        @Override
        public ChatAdResponse read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }

            jsonReader.beginObject();
            // Locals start from the defaults, so no value carries over from an earlier read.
            boolean rt = this.rt;
            String message = this.message;
            String emotion = this.emotion;
            String switchV = this.switchV;
            String download = this.download;

            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and its key ignored, so {"rt":null} leaves rt false
                // instead of unboxing null into a boolean.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                case "rt":
                    // Null was ruled out just above, so the Boolean unboxes without error.
                    rt = rtAdapter.read(jsonReader);
                    break;
                case "message":
                    message = messageAdapter.read(jsonReader);
                    break;
                case "emotion":
                    emotion = emotionAdapter.read(jsonReader);
                    break;
                case "switch":
                    switchV = switchVAdapter.read(jsonReader);
                    break;
                case "download":
                    download = downloadAdapter.read(jsonReader);
                    break;
                default:
                    // Unknown keys have their value skipped, so extra fields in the payload are
                    // tolerated.
                    jsonReader.skipValue();
                }

            }
            jsonReader.endObject();
            // Keys absent from the input keep their defaults: {} gives rt false and four null
            // strings.
            return new AutoValue_ChatAdResponse(rt, message, emotion, switchV, download);
        }
    }
}
