/*
 * Returns a short "updating" progress message in the language of the JVM's default locale, with no
 * state: one method tests the language code against a fixed list of literals, in order, and
 * returns the first match.
 */
package com.zennorel.iq.updater;

import java.util.Locale;

public class UpdateMessage {
    /**
     * Picks the progress text by the default locale's lowercase language code. Any code not listed
     * falls back to plain "updating" with no dots.
     */
    public static String getUpdateMessage() {
        // Only the language part is compared, so a default locale such as fr_CA gives "fr" and the
        // French text; the country and variant never affect the choice.
        String local = Locale.getDefault().getLanguage();
        if (local.equals("ar")) {
            return "جارٍ التحديث ...";
        }
        if (local.equals("de")) {
            return "aktualisieren ...";
        }
        if (local.equals("el")) {
            return "ενημέρωση ...";
        }
        if (local.equals("en")) {
            return "updating...";
        }
        if (local.equals("es")) {
            return "actualizando ...";
        }
        if (local.equals("fr")) {
            return "mise à jour...";
        }
        if (local.equals("hi")) {
            return "अपडेट हो रहा है..";
        }
        if (local.equals("it")) {
            return "in aggiornamento ...";
        }
        if (local.equals("ja")) {
            return "更新..。";
        }
        if (local.equals("nl")) {
            return "updaten...";
        }
        // Only the exact code "no" matches here, so a locale whose language is "nb" falls through
        // to the plain default.
        if (local.equals("no")) {
            return "oppdaterer ...";
        }
        if (local.equals("pt")) {
            return "atualizando ...";
        }
        if (local.equals("ru")) {
            return "обновление ...";
        }
        if (local.equals("tr")) {
            return "güncelleniyor...";
        }
        if (local.equals("uk")) {
            return "оновлення ...";
        }
        if (local.equals("zh")) {
            return "更新中...";
        }

        return "updating";
    }
}
