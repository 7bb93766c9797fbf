package name.sydalia.template;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import java.util.HashMap;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u000e\u0018\0 \u001d2\u00020\u00012\u00020\u0002:\u0001\u001eB\u0007\u00a2\u0006\u0004\b\u001b\u0010\u001cJ\u0019\u0010\u0006\u001a\u00020\u00052\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0007J'\u0010\u000e\u001a\u00020\r2\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\n2\u0006\u0010\f\u001a\u00020\nH\u0016\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u001b\u0010\u0013\u001a\u00020\r2\f\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010\u00a2\u0006\u0004\b\u0013\u0010\u0014R*\u0010\u001a\u001a\n\u0012\u0004\u0012\u00020\u0011\u0018\u00010\u00108\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0015\u0010\u0016\u001a\u0004\b\u0017\u0010\u0018\"\u0004\b\u0019\u0010\u0014\u00a8\u0006\u001f", d2 = {"Lname/sydalia/template/rr1;",
        "Landroidx/fragment/app/d;", "Landroid/app/TimePickerDialog$OnTimeSetListener;", "Landroid/os/Bundle;",
        "savedInstanceState", "Landroid/app/Dialog;", "T2", "(Landroid/os/Bundle;)Landroid/app/Dialog;",
        "Landroid/widget/TimePicker;", "view", "", "hourOfDay", "minute", "Lname/sydalia/template/ex0;", "onTimeSet",
        "(Landroid/widget/TimePicker;II)V", "Lname/sydalia/template/lq1;", "Lname/sydalia/template/rr1$a$a;", "listener",
        "k3", "(Lname/sydalia/template/lq1;)V", "f1", "Lname/sydalia/template/lq1;", "j3", "()Lname/sydalia/template/lq1;",
        "l3", "mListener", "<init>", "()V", "j1", "a", "base_release"}, k = 1, mv = {1, 4, 2})
public final class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    @NotNull
    private static final String keyHour;
    @NotNull
    private static final String keyMinute;
    @NotNull
    public static final TimePickerFragment.Companion Companion;
    // Lazily created cache of views looked up by id
    private HashMap findViewCache;
    @Nullable
    private ResultListener<TimePickerFragment.Companion.Time> mListener;

    static {
        Companion = new TimePickerFragment.Companion(null);
        keyHour = "hour";
        keyMinute = "minute";
    }

    public TimePickerFragment() {
        super();
    }

    public static final String getKeyHour() {
        return TimePickerFragment.keyHour;
    }

    public static final String getKeyMinute() {
        return TimePickerFragment.keyMinute;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Integer minute = null;
        Bundle arguments = this.getArguments();
        Integer hour = arguments == null ? null : Integer.valueOf(arguments.getInt(TimePickerFragment.keyHour));
        arguments = this.getArguments();
        if(arguments != null) {
            minute = Integer.valueOf(arguments.getInt(TimePickerFragment.keyMinute));
        }

        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNull(hour);
        int hourValue = hour;
        Intrinsics.checkNotNull(minute);
        int minuteValue = minute;
        return new TimePickerDialog(activity, this, hourValue, minuteValue, DateFormat.is24HourFormat(this.requireActivity()));
    }

    @Nullable
    public final ResultListener<TimePickerFragment.Companion.Time> getMListener() {
        return this.mListener;
    }

    public final void setListener(@NotNull ResultListener<TimePickerFragment.Companion.Time> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.mListener = listener;
    }

    public final void setMListener(@Nullable ResultListener<TimePickerFragment.Companion.Time> listener) {
        this.mListener = listener;
    }

    @Override
    public void onTimeSet(@NotNull TimePicker view, int hourOfDay, int minute) {
        Intrinsics.checkNotNullParameter(view, "view");
        if(this.mListener != null) {
            this.mListener.onResult(new TimePickerFragment.Companion.Time(hourOfDay, minute));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        if(this.findViewCache != null) {
            this.findViewCache.clear();
        }
    }

    // Returns the view with the given id from the fragment's view, caching the lookup
    public View findCachedViewById(int id) {
        if(this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View) this.findViewCache.get(id);
        if(view == null) {
            view = this.getView();
            if(view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\0\n\u0002\u0010\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\t\b\u0086\u0003\u0018\u00002\u00020\u0001:\u0001\u0006B\t\b\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u001d\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007R\u001c\u0010\t\u001a\u00020\b8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u000b\u0010\fR\u001c\u0010\r\u001a\u00020\b8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\r\u0010\n\u001a\u0004\b\u000e\u0010\f\u00a8\u0006\u0011", d2 = {"name/sydalia/template/rr1$a",
            "", "", "hour", "minute", "Lname/sydalia/template/rr1;", "a", "(II)Lname/sydalia/template/rr1;", "",
            "keyHour", "Ljava/lang/String;", "b", "()Ljava/lang/String;", "keyMinute", "c", "<init>", "()V",
            "base_release"}, k = 1, mv = {1, 4, 2})
    public static final class Companion {
        @Metadata(bv = {1, 0, 3}, d1 = "\0\u0016\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\t\u001a\u00020\u0005\u0012\u0006\u0010\u000b\u001a\u00020\u0005\u00a2\u0006\u0004\b\f\u0010\rJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u0019\u0010\t\u001a\u00020\u00058\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0006\u001a\u0004\b\u0007\u0010\bR\u0019\u0010\u000b\u001a\u00020\u00058\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0007\u0010\u0006\u001a\u0004\b\n\u0010\b\u00a8\u0006\u000e", d2 = {"name/sydalia/template/rr1$a$a",
                "", "", "a", "()Ljava/lang/String;", "", "I", "b", "()I", "hour", "c", "minute", "<init>", "(II)V",
                "base_release"}, k = 1, mv = {1, 4, 2})
        public static final class Time {
            private final int hour;
            private final int minute;

            public Time(int hour, int minute) {
                this.hour = hour;
                this.minute = minute;
            }

            public final int getHour() {
                return this.hour;
            }

            public final int getMinute() {
                return this.minute;
            }

            // Formats the time as zero-padded "HH:mm"
            @NotNull
            public final String toDisplayString() {
                String hourText = String.format("%02d", this.hour);
                String minuteText = String.format("%02d", this.minute);
                return String.format("%s:%s", hourText, minuteText);
            }
        }

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final TimePickerFragment newInstance(int hour, int minute) {
            TimePickerFragment fragment = new TimePickerFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(this.hourKey(), hour);
            arguments.putInt(this.minuteKey(), minute);
            fragment.setArguments(arguments);
            return fragment;
        }

        @NotNull
        public final String hourKey() {
            return TimePickerFragment.getKeyHour();
        }

        @NotNull
        public final String minuteKey() {
            return TimePickerFragment.getKeyMinute();
        }
    }

}
