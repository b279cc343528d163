/*
 * Provides the concrete RewardOrderResponse built from a single message string, plus a Gson
 * TypeAdapter for it. The adapter writes the response as an object with one "message" member and
 * reads such an object back. Reading starts from the adapter's null default, so a missing or null
 * "message" member passes null to the constructor. Any other member is skipped.
 */
package com.torbelor.model.payment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_RewardOrderResponse extends $AutoValue_RewardOrderResponse {
    AutoValue_RewardOrderResponse(final String message) {
        super(message);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<RewardOrderResponse> {
        private final TypeAdapter<String> messageAdapter;
        private String message = null;

        public GsonTypeAdapter(final Gson gson) {
            this.messageAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final RewardOrderResponse object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("message");
            this.messageAdapter.write(jsonWriter, object.getMessage());
            jsonWriter.endObject();
        }

        @Override
        public RewardOrderResponse read(final JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object reads back as a null response, mirroring what
            // write emits for a null object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String message = this.message;
            while (jsonReader.hasNext()) {
                final String s = jsonReader.nextName();
                // Null-valued members are consumed and ignored, leaving the current value
                // untouched.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                int i = -1;
                // Matches the member name by hash first and then confirms it with equals. A
                // different name whose hash collides still falls to the skip branch.
                switch (s.hashCode()) {
                    case 954925063: {
                        if (s.equals("message")) {
                            i = 0;
                        }
                        break;
                    }
                }
                switch (i) {
                    case 0: {
                        message = this.messageAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        jsonReader.skipValue();
                        continue;
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_RewardOrderResponse(message);
        }
    }
}
