/*
 * Carries an import's outcome as a plain mutable holder: either constructor fills it, the setters
 * change it later, and the getters return the fields as they are.
 */
package name.sydalia.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import name.sydalia.rss.entity.XSource;

/**
 * How an import ended: whether it worked, what to tell the user, and the sources it added.
 */
public final class ImportResult {
    /**
     * Null after the empty constructor, or whenever null is passed.
     */
    @Nullable
    private List<XSource> sources;
    /**
     * False by default, so an empty result reads as a failed import.
     */
    private boolean success;
    /**
     * Starts empty so that a result made by the empty constructor still has a non-null message.
     */
    @NonNull
    private String message = "";

    public ImportResult() {
    }

    public ImportResult(@Nullable List<XSource> sources, boolean success, @NonNull String message) {
        this.sources = sources;
        this.success = success;
        this.message = message;
    }

    @Nullable
    public List<XSource> getSources() {
        return sources;
    }

    public void setSources(@Nullable List<XSource> sources) {
        this.sources = sources;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }
}
