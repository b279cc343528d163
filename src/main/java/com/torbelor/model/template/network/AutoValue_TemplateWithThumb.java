/*
 * Gson serialization for TemplateWithThumb. write emits an object with the keys thumb and
 * template, handing each value to an adapter obtained from the Gson instance. read rebuilds the
 * concrete value from such an object. Beyond its two delegate adapters and the null defaults, the
 * adapter holds no state.
 */
package com.torbelor.model.template.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.torbelor.model.template.model.Template;

import java.io.IOException;

final class AutoValue_TemplateWithThumb extends $AutoValue_TemplateWithThumb {
    AutoValue_TemplateWithThumb(String thumb, Template template) {
        super(thumb, template);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<TemplateWithThumb> {

        private final TypeAdapter<Template> templateAdapter;
        private final TypeAdapter<String> stringAdapter;
        /**
         * Starting values for read: a field that is missing from the JSON, or given as JSON null,
         * leaves the result holding null.
         */
        private String thumb = null;
private Template template = null;

        public GsonTypeAdapter(Gson gson) {
            this.stringAdapter = gson.getAdapter(String.class);
            this.templateAdapter = gson.getAdapter(Template.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, TemplateWithThumb object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("thumb");
            stringAdapter.write(jsonWriter, object.getThumb());
            jsonWriter.name("template");
            templateAdapter.write(jsonWriter, object.getTemplate());
            jsonWriter.endObject();
        }

        @Override
        public TemplateWithThumb read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String _thumb = this.thumb;
Template _template = this.template;
while (jsonReader.hasNext()) {
    String _name = jsonReader.nextName();
    // A null value is consumed and skipped, so it never reaches the delegate adapter and the
    // default is kept.
    if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        continue;
    }
    switch (_name) {
        case "thumb": {
            _thumb = stringAdapter.read(jsonReader);
            break;
        }
        case "template": {
            _template = templateAdapter.read(jsonReader);
            break;
        }
        // Unknown keys are skipped, so extra fields in the JSON do not break parsing.
        default:
            jsonReader.skipValue();
    }
}
jsonReader.endObject();
// The constructor gets whatever was read, nulls included, and the order of keys in the JSON does
// not matter.
return new AutoValue_TemplateWithThumb(_thumb, _template);
        }
    }
}
