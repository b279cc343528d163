/*
 * Converts mobile-validation responses to and from JSON objects keyed rt, last_id, message and
 * mobile. The final class passes its four values to the superclass that holds them. The nested
 * adapter writes every key in a fixed order. It reads by starting each field at its default,
 * replacing it with each non-null value found, and constructing one instance at the end. A JSON
 * null at the top level reads as a null response.
 */
package com.torbelor.model.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MobileValidateResponse extends $AutoValue_MobileValidateResponse {

    AutoValue_MobileValidateResponse(boolean rt, Long lastId, String message, String mobile) {
        super(rt, lastId, message, mobile);
    }

    /**
     * Unlike the login adapter, this one has no setters, so its defaults stay false for rt and
     * null for the other three fields.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<MobileValidateResponse> {
        private final TypeAdapter<Boolean> rtAdapter;
        private final TypeAdapter<Long> lastIdAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> mobileAdapter;
        private boolean defaultRt = false;
        private Long defaultLastId = null;
        private String defaultMessage = null;
        private String defaultMobile = null;

        public GsonTypeAdapter(Gson gson) {
            this.rtAdapter = gson.getAdapter(Boolean.class);
            // The Gson instance given here decides how each field type is converted.
            this.lastIdAdapter = gson.getAdapter(Long.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.mobileAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, MobileValidateResponse object) throws IOException {
            if(object == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginObject();
                jsonWriter.name("rt");
                this.rtAdapter.write(jsonWriter, Boolean.valueOf(object.getRt()));
                // The JSON key is last_id, while the getter is getLastId; read uses the same key.
                jsonWriter.name("last_id");
                this.lastIdAdapter.write(jsonWriter, object.getLastId());
                jsonWriter.name("message");
                this.messageAdapter.write(jsonWriter, object.getMessage());
                jsonWriter.name("mobile");
                this.mobileAdapter.write(jsonWriter, object.getMobile());
                jsonWriter.endObject();
            }
        }

        @Override
        public MobileValidateResponse read(JsonReader jsonReader) throws IOException {
            // After the null is consumed, control falls through to the final return null.
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
            } else {
                jsonReader.beginObject();
                boolean rt = this.defaultRt;
                Long lastId = this.defaultLastId;
                String message = this.defaultMessage;
                String mobile = this.defaultMobile;

                while(true) {
                    while(jsonReader.hasNext()) {
                        // Example: {"rt":true,"last_id":12,"extra":[1]} gives rt true and lastId
                        // 12, leaves message and mobile null, and skips extra whole.
                        String name = jsonReader.nextName();
                        if(jsonReader.peek() == JsonToken.NULL) {
                            // A key whose value is null is consumed and leaves its field at the
                            // default, so booleanValue is never called on a JSON null.
                            jsonReader.nextNull();
                        } else {
                            switch(name) {
                            case "rt":
                                rt = this.rtAdapter.read(jsonReader).booleanValue();
                                break;
                            case "last_id":
                                lastId = this.lastIdAdapter.read(jsonReader);
                                break;
                            case "message":
                                message = this.messageAdapter.read(jsonReader);
                                break;
                            case "mobile":
                                mobile = this.mobileAdapter.read(jsonReader);
                                break;
                            default:
                                jsonReader.skipValue();
                            }
                        }
                    }

                    jsonReader.endObject();
                    return new AutoValue_MobileValidateResponse(rt, lastId, message, mobile);
                }
            }

            return null;
        }
    }
}
