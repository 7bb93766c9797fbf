/*
 * Gson TypeToken subclass whose type argument, ExportEntityRss, supplies the runtime Type used to
 * read RSS backup data.
 */
package name.sydalia.template;

import com.google.gson.reflect.TypeToken;

import name.sydalia.rss.entity.ExportEntityRss;

public final class ExportEntityRssTypeToken extends TypeToken<ExportEntityRss> {
    ExportEntityRssTypeToken() {
    }
}
