package name.sydalia.template;

import name.sydalia.rss.entity.ExportEntityRss;

public final class ExportEntityRssTypeToken extends TypeToken<ExportEntityRss> {
    ExportEntityRssTypeToken() {
    }
}
