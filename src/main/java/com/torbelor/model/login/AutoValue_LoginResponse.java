/*
 * Turns login responses into JSON objects with the keys rt, message and ticket, and reads them
 * back. The final class only forwards its three values to its superclass; the nested adapter does
 * the work. Its write method emits every key in a fixed order. Its read method starts from
 * configurable defaults, overwrites them with each non-null value it finds, then builds a new
 * instance. LoginResponse.createTypeAdapter sets those defaults by chaining the setters before
 * Gson uses the adapter.
 */
package com.torbelor.model.login;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LoginResponse extends $AutoValue_LoginResponse {

    AutoValue_LoginResponse(boolean rt, String message, String ticket) {
        super(rt, message, ticket);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LoginResponse> {
        /**
         * Each per-field adapter comes from the Gson instance passed in, so that instance's
         * settings govern how each value is written and read.
         */
        private final TypeAdapter<Boolean> rtAdapter;
        private final TypeAdapter<String> messageAdapter;
        private final TypeAdapter<String> ticketAdapter;
        /**
         * These are the fallbacks for keys that are absent or null in the input; ticket has no
         * setter, so its fallback stays null.
         */
        private boolean defaultRt = false;
        private String defaultMessage = null;
        private String defaultTicket = null;

        public GsonTypeAdapter(Gson gson) {
            this.rtAdapter = gson.getAdapter(Boolean.class);
            this.messageAdapter = gson.getAdapter(String.class);
            this.ticketAdapter = gson.getAdapter(String.class);
        }

        /**
         * Returns this adapter so setters can be chained right after construction.
         */
        public AutoValue_LoginResponse.GsonTypeAdapter setRt(boolean defaultRt) {
            this.defaultRt = defaultRt;
            return this;
        }

        public AutoValue_LoginResponse.GsonTypeAdapter setMessage(String defaultMessage) {
            this.defaultMessage = defaultMessage;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LoginResponse object) throws IOException {
            // A null response becomes a JSON null rather than an empty object.
            if(object == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginObject();
                jsonWriter.name("rt");
                this.rtAdapter.write(jsonWriter, Boolean.valueOf(object.getRt()));
                jsonWriter.name("message");
                this.messageAdapter.write(jsonWriter, object.getMessage());
                jsonWriter.name("ticket");
                this.ticketAdapter.write(jsonWriter, object.getTicket());
                jsonWriter.endObject();
            }
        }

        @Override
        public LoginResponse read(JsonReader jsonReader) throws IOException {
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            } else {
                jsonReader.beginObject();
                // Example: input {"rt":true,"ticket":null} yields rt true, the default message,
                // and ticket null, because the null ticket is consumed without being assigned.
                boolean rt = this.defaultRt;
                String message = this.defaultMessage;
                String ticket = this.defaultTicket;

                while(true) {
                    while(jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if(jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.nextNull();
                        } else {
                            switch(name) {
                            case "rt":
                                rt = this.rtAdapter.read(jsonReader).booleanValue();
                                break;
                            case "message":
                                message = this.messageAdapter.read(jsonReader);
                                break;
                            case "ticket":
                                ticket = this.ticketAdapter.read(jsonReader);
                                break;
                            // Unknown keys are skipped along with their whole value, including
                            // nested objects and arrays, so extra server fields don't stop
                            // parsing.
                            default:
                                jsonReader.skipValue();
                            }
                        }
                    }

                    jsonReader.endObject();
                    return new AutoValue_LoginResponse(rt, message, ticket);
                }
            }
        }
    }
}
