// androidx.webkit code inlined into com.lanbevia.runaengine.view.BDBWebView (its force-dark setup), replaced there by a call to the library (WebViewFeature.isFeatureSupported, WebSettingsCompat.setForceDark); not built.
package com.lanbevia.runaengine.view;

import java.util.HashSet;
import java.util.Iterator;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

    // In init(...), after settings.setEnableSmoothTransition(true):
        HashSet<f1.a_2> flags = new HashSet<>();
        f1.c_2[] allFeatures = f1.c_2.values();
        for (f1.c_2 feature : allFeatures) {
            flags.add(feature);
        }
        HashSet<f1.a_2> supportedFlags = new HashSet<>();
        for (f1.a_2 feature : flags) {
            if (feature.f().equals("FORCE_DARK")) supportedFlags.add(feature);
        }
        if (supportedFlags.isEmpty()) {
            throw new RuntimeException("Unknown feature " + "FORCE_DARK");
        }

        boolean supportedFlagsContainsTrue = false;
        Iterator<f1.a_2> flagIterator = supportedFlags.iterator();
        while (flagIterator.hasNext()) {
            if (flagIterator.next().h()) {
                supportedFlagsContainsTrue = true;
                break;
            }
        }

        if (supportedFlagsContainsTrue) {
            if (!f1.c_2.FORCE_DARK.i()) {
                throw new UnsupportedOperationException("This method is not supported by the current version " + "of the framework and the current WebView APK");
            }

            ((WebSettingsBoundaryInterface) ne.a_2.c(WebSettingsBoundaryInterface.class, ((WebkitToCompatConverterBoundaryInterface) f1.d_2.a_2.a.g).convertSettings(settings))).setForceDark(0);
        }
