package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;
import com.evdator.ebook.DataBinderMapperImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app's mapper, in every folder (default, sw600dp, sw720dp, land), inflates through
 * DataBindingUtil to the binding its root tag names, with each view and include of that binding found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {
    /** Hosts no fragments: a layout's fragment tag stands as a plain frame with the fragment's id. */
    public static class Host extends AppCompatActivity {
        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            return name.equals("fragment") ? new FrameLayout(context, attrs) : super.onCreateView(parent, name, context, attrs);
        }
    }

    @Test
    public void everyLayoutInflatesToItsBinding() {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).create().get();
        activity.setTheme(R.style.Theme_Evdator_Light);
        List<String> failures = new ArrayList<>();
        Set<String> bindings = new TreeSet<>();
        for (int[] screen : new int[][] {{360, 1}, {600, 1}, {720, 1}, {360, 2}}) {
            Configuration config = new Configuration(activity.getResources().getConfiguration());
            config.smallestScreenWidthDp = screen[0];
            config.screenWidthDp = screen[1] == 1 ? screen[0] : 640;
            config.screenHeightDp = screen[1] == 1 ? 640 : screen[0];
            config.orientation = screen[1];
            Context context = new ContextThemeWrapper(activity.createConfigurationContext(config), R.style.Theme_Evdator_Light);
            LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(context);
            for (int i = 0; i < DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
                int layout = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
                String name = context.getResources().getResourceEntryName(layout);
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(context), false);
                    bindings.add(name + " " + binding.getClass().getSimpleName());
                    for (Field field : binding.getClass().getFields()) {
                        boolean bound = View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType());
                        // the portrait audio player has no button row: its binding passes null for it
                        boolean absent = binding instanceof NewAudioMainFragmentBindingImpl && field.getName().equals("buttonLayout");
                        if (bound && !absent && !Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                            failures.add(name + " " + binding.getClass().getSimpleName() + ": " + field.getName() + " missing");
                        }
                    }
                } catch (Throwable t) {
                    Throwable cause = t;
                    while (cause.getCause() != null) cause = cause.getCause();
                    failures.add(name + " " + screen[0] + "dp/" + screen[1] + ": " + cause);
                }
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
        // the mapper's 131 layout variants: 120 layouts, some also in sw600dp, sw720dp or land folders
        assertEquals(String.join("\n", bindings), 131, bindings.size());
    }
}
