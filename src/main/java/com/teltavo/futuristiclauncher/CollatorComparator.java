/*
 * Orders app entries by name with the default locale's Collator, so sorting follows locale-aware
 * alphabetical order rather than raw character codes.
 */
package com.teltavo.futuristiclauncher;

import com.teltavo.futuristiclauncher.model.AppEntry;

import java.text.Collator;
import java.util.Comparator;

class CollatorComparator implements Comparator<AppEntry> {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppEntry appEntry1, AppEntry appEntry2) {
        return collator.compare(appEntry1.getName(), appEntry2.getName());
    }
}
