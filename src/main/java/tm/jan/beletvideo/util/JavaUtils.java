package tm.jan.beletvideo.util;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

public final class JavaUtils {
    private JavaUtils() {
    }

    /**
     * The toolbar keeps its title view private and creates it only once a title is set, so this
     * returns null before that or if the field cannot be read.
     */
    @Nullable
    public static TextView getTitleTextView(Toolbar toolbar) {
        try {
            Field field = Toolbar.class.getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            return (TextView) field.get(toolbar);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
