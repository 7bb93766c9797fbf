/*
 * Moves RSS subscription data between the database, JSON backups and OPML files, with all database
 * access going through the shared DaoHolder.INSTANCE. loadFromDatabase fills an ExportEntityRss
 * from the source, content and annotation DAOs, buildExport turns those lists into one text, and
 * saveJson writes the entity as JSON. importOpml inserts the feeds from an OPML file whose xmlUrl
 * is not yet stored, and exportOpml writes stored sources back out as OPML outlines.
 */
package name.sydalia.template;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import name.sydalia.rss.dao.DaoHolder;
import name.sydalia.rss.dao.SourceDao;
import name.sydalia.rss.entity.ExportEntityRss;
import name.sydalia.rss.entity.XSource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import be.ceau.opml.OpmlWriter;
import be.ceau.opml.entity.Body;
import be.ceau.opml.entity.Head;
import be.ceau.opml.entity.Opml;
import be.ceau.opml.entity.Outline;
import com.google.gson.GsonBuilder;
import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class RssOpmlConverter extends AbstractDataConverter<ExportEntityRss> {

    /**
     * Title and subtitle pass through String.valueOf, so a null becomes the text "null", while a
     * null link gives an empty htmlUrl; the LinkedHashMap keeps attributes in the order they are
     * put.
     */
    private Outline toOutline(XSource xSource) {
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("type", "rss");
        attributes.put("title", String.valueOf(xSource.getTitle()));
        attributes.put("text", String.valueOf(xSource.getTitle()));
        attributes.put("description", String.valueOf(xSource.getSubtitle()));
        attributes.put("xmlUrl", xSource.getIdRss());
        attributes.put("htmlUrl", xSource.getLink() == null ? "" : xSource.getLink());
        return new Outline(attributes, CollectionsKt.emptyList());
    }


    /**
     * Group outlines carry only title and text; each subcard becomes a leaf through toOutline, so
     * only one level of nesting is written.
     */
    private Outline toGroupOutline(XSource xSource) {
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("title", String.valueOf(xSource.getTitle()));
        attributes.put("text", String.valueOf(xSource.getTitle()));
        List<Outline> children = new ArrayList<>();
        for (XSource child : xSource.getSubCard()) {
            Outline outline = this.toOutline(child);
            children.add(outline);
        }

        return new Outline(attributes, CollectionsKt.toList(children));
    }

    /**
     * 根据rssUrl 还原 站点地址
     */
    private String extractOrigin(String rssUrl) throws MalformedURLException {
        URL url = new URL(rssUrl);
        return url.getProtocol() + "://" + url.getHost();
    }

    /**
     * Default-argument bridge for {@link #importOpml}: isStrong falls back to false when bit 2 of the mask is set.
     */
    public static ImportResult importOpml$default(RssOpmlConverter converter, File file, Boolean isStrong, int mask, Object marker) throws IOException {
        // The marker argument is ignored; with mask 0 the given isStrong, even null, is passed on
        // unchanged.
        return converter.importOpml(file, (mask & 2) != 0 ? Boolean.FALSE : isStrong);
    }


    @NonNull
    @Override
    public String unsupportedOperation() {
        // Throws a Kotlin NotImplementedError on every call and never returns.
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @NonNull
    @Override
    public ExportEntityRss createData() {
        return new ExportEntityRss();
    }

    @Override
    public void loadFromDatabase(@NonNull ExportEntityRss data, @NonNull BackupWay.Type type) {
        // Replaces all three lists on data with the converted DAO contents; the backup type is not
        // consulted.
        DaoHolder.Database database = DaoHolder.INSTANCE;
        data.setMSourceList(convertList(database.daos().getSourceDao()));
        data.setMContentList(convertList(database.daos().getContentDao()));
        data.setMAnnotationList(convertList(database.daos().getAnnotationDao()));
    }

    @NonNull
    @Override
    public String buildExport(@NonNull ExportEntityRss data, @Nullable Boolean strong) {
        ExportBuilder builder = new ExportBuilder();
        DaoHolder.Database database = DaoHolder.INSTANCE;
        // All three sections go into the same builder, so this call order (sources, contents,
        // annotations) is the order of the output text.
        appendSection(database.daos().getSourceDao(), data.getMSourceList(), builder, "订阅源", strong);
        appendSection(database.daos().getContentDao(), data.getMContentList(), builder, "订阅源内容", strong);
        appendSection(database.daos().getAnnotationDao(), data.getMAnnotationList(), builder, "批注", strong);
        return builder.build();
    }

    public final void saveJson(@NonNull ExportEntityRss data, @NonNull File file) {
        // The whole entity is serialized into memory as one string before it is written.
        String dataString = getGson().toJson(data);
        FileUtils.writeTextToFile(file, dataString);
    }

    /**
     * 成功的话 返回 导入的订阅源列表
     */
    @NonNull
    public final ImportResult importOpml(@NonNull File tempFile, @Nullable Boolean isStrong) throws IOException {
        // select("outline") matches outlines at any depth, in document order, so feeds nested
        // inside group outlines are reached directly.
        Element document = Jsoup.parse(tempFile, "UTF-8");
        ImportResult importResult = new ImportResult();
        Iterable entryElements = document.select("outline");
        ArrayList sources = new ArrayList<XSource>();
        importResult.setSources(sources);
        Iterator iterator = entryElements.iterator();
        while (iterator.hasNext()) {
            Node entry = (Element) iterator.next();
            String title = entry.attr("title");
            String xmlUrl = entry.attr("xmlUrl");
            Logger.d("title is " + title);
            Logger.d("xmlUrl is " + xmlUrl);
            // A group outline has no feed address; its feeds are the outlines inside it.
            if (xmlUrl.isEmpty()) {
                continue;
            }
            // A feed whose xmlUrl is already stored is skipped, and only newly inserted sources go
            // into the result list.
            boolean exist = DaoHolder.INSTANCE.daos().getSourceDao().findByUrl(xmlUrl) != null;
            if (exist) {
                Logger.d("已存在 " + xmlUrl);
            } else {
                XSource xSource = new XSource();
                xSource.setTitle(title);
                xSource.setIdRss(xmlUrl);
                // If this throws, earlier inserts stay in the database and the exception ends the
                // import with no result.
                xSource.setLink(extractOrigin(xmlUrl));
                xSource.setCreated(new Date());
                xSource.setUpdated(new Date());
                Logger.d("插入 " + title);
                long id = DaoHolder.INSTANCE.daos().getSourceDao().insertSource(xSource);
                // The insert returns the new row id as a long, which is narrowed to the int id.
                xSource.setId((int) id);
                sources.add(xSource);
            }
        }

        // Success is set only after every outline is processed; the count covers new sources only,
        // so 3 new feeds out of 5 outlines reports 3.
        importResult.setSuccess(true);
        importResult.setMessage("成功导入" + sources.size() + "条订阅源");
        return importResult;
    }

    @NonNull
    public final String exportOpml() {
        try {
            // The head gets title RssPlus, with its created and modified fields both set to the
            // current formatted time; the other fields are empty or zero.
            Head head = new Head("RssPlus", FormatUtils.INSTANCE.formatDateTime(new Date(System.currentTimeMillis())), FormatUtils.INSTANCE.formatDateTime(new Date(System.currentTimeMillis())), "", "", "", "", new ArrayList<>(), 0, 0, 0, 0, 0);
            ArrayList<Outline> bodyOutlines = new ArrayList<>();
            SourceDao mSourceDao = DaoHolder.INSTANCE.daos().getSourceDao();
            for (XSource source : SourceQuery.INSTANCE.listSources(mSourceDao)) {
                // Group sources become folder outlines holding their subcards; all other sources
                // become single rss outlines.
                if (source.isGroup()) {
                    // 分组
                    Outline outline = this.toGroupOutline(source);
                    bodyOutlines.add(outline);
                } else {
                    Outline outline = this.toOutline(source);
                    bodyOutlines.add(outline);
                }
            }
            Body opmlBody = new Body(bodyOutlines);
            Opml opml = new Opml("2.0", head, opmlBody);
            String opmlContent = new OpmlWriter().write(opml);
            return opmlContent;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    @NonNull
    @Override
    public Type getDataType() {
        // The subclass is needed because TypeToken reads its type argument from a subclass's
        // generic superclass.
        Type type = new ExportEntityRssTypeToken().getType();
        return type;
    }

    @NonNull
    @Override
    public List<AdapterFactory> getTypeAdapters() {
        // Builds a new list on each call, with the source factory first and the content factory
        // second.
        List<AdapterFactory> factories = new ArrayList<>();
        factories.add(new SourceAdapterFactory());
        factories.add(new ContentAdapterFactory());
        return factories;
    }

    @Override
    public void configureGson(@NonNull GsonBuilder gsonBuilder) {
    }

    @NonNull
    @Override
    public String getName() {
        // Same string as the OPML head title written by exportOpml.
        return "RssPlus";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
