package com.ralrefen.openlauncher.core.util;

import com.ralrefen.openlauncher.transition.DepthTransformer;
import com.ralrefen.openlauncher.transition.FadeTransformer;
import com.ralrefen.openlauncher.transition.FlipTransformer;
import com.ralrefen.openlauncher.transition.RotationTransformer;
import com.ralrefen.openlauncher.transition.ShrinkTransformer;
import com.ralrefen.openlauncher.transition.SlideDownTransformer;
import com.ralrefen.openlauncher.transition.SlideUpTransformer;
import com.ralrefen.openlauncher.transition.TiltTransformer;
import com.ralrefen.openlauncher.transition.TransformerEntry;
import com.ralrefen.openlauncher.transition.ZoomTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher-wide constants: item states and positions, the slot list of default apps that
 * AppManager fills (its order fixes the icon of each slot) and the desktop page transitions.
 */
public class Definitions {

    /**
     * Stored by ordinal: Visible on the desktop, Hidden inside a folder, Gone = hidden by the user.
     */
    public enum ItemState {
        Visible, Hidden, Gone
    }

    /**
     * Stored by ordinal as the item's location: 0 dock, 1 desktop.
     */
    public enum ItemPosition {
        Dock, Desktop
    }

    /**
     * Package of each default-app slot (slot 0 is this launcher), filled once by AppManager.
     */
    public static final List<String> defaultPackages = new ArrayList<>();

    /**
     * Activity classes of the dialer (0) and the contacts app (1), filled by AppManager.
     */
    public static final List<String> defaultClassNames = new ArrayList<>();

    /**
     * Desktop page transitions; the stored effect setting is an index here, 0 = none.
     */
    public static final TransformerEntry[] transformers = {
            new TransformerEntry("Default", null),
            new TransformerEntry("Depth", new DepthTransformer()),
            new TransformerEntry("Fade", new FadeTransformer()),
            new TransformerEntry("Flip", new FlipTransformer()),
            new TransformerEntry("Rotation", new RotationTransformer()),
            new TransformerEntry("Shrink", new ShrinkTransformer()),
            new TransformerEntry("Slide down", new SlideDownTransformer()),
            new TransformerEntry("Slide up", new SlideUpTransformer()),
            new TransformerEntry("Tilt", new TiltTransformer()),
            new TransformerEntry("Zoom", new ZoomTransformer()),
    };
}
