/*
 * Supplies localized user-facing strings and download or contact links for startup and installer
 * error handling, with every method static and stateless. Each text method reads
 * Locale.getDefault().getLanguage() on every call and walks an if/else chain of exact
 * language-code matches, falling back to English text when none matches, so a change to the
 * default locale between calls changes later results. The installer-link method instead branches
 * on the os.name system property and, on systems that are neither Windows nor macOS, scans
 * /etc/os-release through a private helper to choose a Debian-style or RPM-style package. The
 * methods do not depend on each other and can be called in any order.
 */
package com.zennorel.iq.installjre;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/*
 * Localized error messages and links, chosen by the default locale's language
 * */
public class ErrorMessages {

    /**
     * Private so the class cannot be instantiated; every member is static and reached through the
     * class name.
     */
    private ErrorMessages() {
    }

    /**
     * Returns a full JRE installer URL that fits the running platform and is never null. The
     * result depends only on os.name and, on the last branch, on the contents of /etc/os-release.
     * It never depends on the locale, unlike the other public methods here.
     */
    public static String bellsoftLink() {
        String link;

        // Lowercasing makes the substring tests below case-insensitive. For example, an os.name of
        // "Windows 10" becomes "windows 10" and matches "win", and "Mac OS X" becomes "mac os x"
        // and matches "mac".
        String os = System.getProperty("os.name").toLowerCase();

        // The Windows test runs first, so any os.name containing "win" gets the MSI link before
        // the "mac" test is reached. Every name that contains neither substring, such as "Linux",
        // falls through to the package-type check.
        if (os.contains("win")) {
            link = "https://download.bell-sw.com/java/11.0.11+9/bellsoft-jre11.0.11+9-windows-i586-full.msi";
        } else if (os.contains("mac")) {
            link = "https://download.bell-sw.com/java/11.0.11+9/bellsoft-jre11.0.11+9-macos-amd64-full.pkg";
        } else {

            //check deb based system
            boolean debBased = osReleaseContains("ubuntu") || osReleaseContains("linuxmint");

            // This is true when any line of /etc/os-release mentions "ubuntu" or "linuxmint"
            // anywhere, for example "ID=ubuntu" or "ID_LIKE=ubuntu". A distribution whose file
            // mentions neither word, or a system where the file is missing or unreadable, gets the
            // RPM link instead.
            if (debBased) {
                //deb based
                link = "https://download.bell-sw.com/java/11.0.11+9/bellsoft-jre11.0.11+9-linux-amd64-full.deb";
            } else {
                //rpm based
                link = "https://download.bell-sw.com/java/11.0.11+9/bellsoft-jre11.0.11+9-linux-amd64-full.rpm";
            }
        }

        // Every branch above assigns link exactly once, so the returned value is always one of the
        // four literal URLs.
        return link;
    }

    /*IOException aren't thrown here*/
    private static boolean osReleaseContains(String value) {
        // Any IOException from opening or reading the file is swallowed by the outer catch, so the
        // method never throws for I/O. A missing file, a permission error or a failed read all
        // count as no match.
        try {
            // Try-with-resources closes the reader on every exit, including the early return true
            // from inside the loop. FileReader decodes with the platform default charset.
            try (BufferedReader br = new BufferedReader(new FileReader("/etc/os-release"))) {
                String line;
                // The file is scanned line by line and stops at the first line that contains the
                // value, so at most one pass is made and later lines are not read after a hit.
                while ((line = br.readLine()) != null) {
                    // A fixed Locale.ENGLISH keeps the lowercasing independent of the user's
                    // locale. In a Turkish locale, for example, the default lowercasing of "I"
                    // would not yield a plain "i" and could break matching.
                    String currentLine = line.toLowerCase(Locale.ENGLISH);

                    // The test is a plain substring test on the whole line, keys included, so
                    // "ubuntu" also matches inside a longer word or a PRETTY_NAME line. The search
                    // value is lowercased in the same way as the line, so a caller may pass any
                    // case.
                    if (currentLine.contains(value.toLowerCase(Locale.ENGLISH))) {
                        return true;
                    }
                }
            }
        } catch (IOException ignored) {
        }
        // Reached when no line matched or when reading failed. Both cases report false.
        return false;
    }

    /**
     * Returns a plain-text "exception occurred, reinstall or contact support" message in one of 16
     * explicitly listed languages. Any other language code gets English text.
     */
    public static String appCannotOpen() {
        String textNotification;
        // getLanguage omits the country, so "de-AT" and "de-DE" both select German. The equals
        // tests below are exact, so a locale that reports a different code for a related language,
        // such as "nb" instead of "no", reaches the fallback.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("en")) {
            textNotification = "An exception has occurred. Please uninstall and reinstall the software or contact us at support-portal.example for assistance";
        } else if (lang.equals("de")) {
            textNotification = "Eine Ausnahme ist aufgetreten. Bitte deinstallieren Sie die Software und installieren Sie sie erneut oder kontaktieren Sie uns unter support-portal.example, um Hilfe zu erhalten";
        } else if (lang.equals("el")) {
            textNotification = "Παρουσιάστηκε μια εξαίρεση. Απεγκαταστήστε και εγκαταστήστε ξανά το λογισμικό ή επικοινωνήστε μαζί μας στο support-portal.example για βοήθεια";
        } else if (lang.equals("fr")) {
            textNotification = "Une exception est survenue. Veuillez de désinstaller et réinstaller le logiciel ou nous contacter sur support-portal.example pour une assistance";
        } else if (lang.equals("tr")) {
            textNotification = "Bir istisna oluştu. Lütfen yazılımı kaldırıp yeniden yükleyin veya bizimle iletişime geçin yardım için support-portal.example'da";
        } else if (lang.equals("zh")) {
            textNotification = "发生了异常。请卸载并重新安装软件或联系我们在 support-portal.example 寻求帮助";
        } else if (lang.equals("it")) {
            textNotification = "Si è verificata un'eccezione. Disinstallare e reinstallare il software o contattarcisu support-portal.example per assistenza";
        } else if (lang.equals("ru")) {
            textNotification = "Произошло исключение. Удалите и переустановите программное обеспечение или свяжитесь с нами по адресу support-portal.example для получения помощи.";
        } else if (lang.equals("nl")) {
            textNotification = "Er is een uitzondering opgetreden. Verwijder de software en installeer deze opnieuw of neem contact met ons op via support-portal.example voor hulp";
        } else if (lang.equals("no")) {
            textNotification = "Det har oppstått et unntak. Avinstaller og installer programvaren på nytt, eller kontakt osspå support-portal.example for assistanse";
        } else if (lang.equals("pt")) {
            textNotification = "Ocorreu uma exceção. Desinstale e reinstale o software ou entre em contato conosco em support-portal.example para assistência";
        } else if (lang.equals("es")) {
            textNotification = "Ha ocurrido una excepción. Desinstale y vuelva a instalar el software o contáctenos en support-portal.example para obtener ayuda.";
        } else if (lang.equals("uk")) {
            textNotification = "Стався виняток. Видаліть та переінсталюйте програмне забезпечення або зв’яжіться з нами за адресою support-portal.example за допомогою";
        } else if (lang.equals("ja")) {
            textNotification = "例外が発生しました。ソフトウェアをアンインストールして再インストールするか、お問い合わせください 支援のためにsupport-portal.exampleで";
        } else if (lang.equals("ar")) {
            textNotification = "حدث استثناء. يرجى إلغاء تثبيت البرنامج وإعادة تثبيته أو الاتصال بنا على support-portal.example للحصول على المساعدة";
        } else if (lang.equals("hi")) {
            textNotification = "एक अपवाद हुआ है। कृपया सॉफ़्टवेयर को अनइंस्टॉल और पुनर्स्थापित करें या हमसे संपर्क करें सहायता के लिए support-portal.example पर";
        } else {
            // This fallback covers every language code not matched above.
            textNotification = "An exception has occurred. Please uninstall and reinstall the software or contact usat support-portal.example for assistance";
        }
        // Exactly one branch assigns textNotification, so the result is never null.
        return textNotification;
    }

    /*
     * Texts of the startup error dialog, keyed by dialog element */
    public static Map<String, String> errorMessage() {
        // A new map is built on each call, so a caller may modify the returned map without
        // affecting later calls.
        Map<String, String> map = new HashMap<>();
        String title;
        String textNotification;
        String buttonDown;
        String buttonSupport;
        String buttonClose;

        // The same exact-match language selection is used here as in the other text methods. All
        // five dialog strings are chosen together in each branch, so a single language applies to
        // the whole dialog.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("en")) {
            title = "Startup error";
            // The notification is an HTML fragment with break tags and an inline style on a
            // paragraph. A consumer that displays it as plain text would show the tags literally.
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Kindly download and install Liberica FULL-JRE 11,<br> else contact our support for assistance</p><br>";
            buttonDown = "Download";
            buttonSupport = "Support";
            buttonClose = "Close";
        } else if (lang.equals("de")) {
            title = "Fehler beim starten";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Bitte laden Sie Liberica JRE 11 herunter und installieren Sie es,<br> ansonsten kontaktieren Sie unseren Support für Hilfe</p><br>";
            buttonDown = "Herunterladen";
            buttonSupport = "Unterstützung";
            buttonClose = "Schließen";
        } else if (lang.equals("el")) {
            title = "Σφάλμα εκκίνησης";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Κάντε λήψη και εγκατάσταση του Liberica FULL-JRE 11<br> αλλιώς επικοινωνήστε με την υποστήριξή μας για βοήθεια</p><br>";
            buttonDown = "Κατεβάστε";
            buttonSupport = "Υποστήριξη";
            buttonClose = "Κλείσε";
        } else if (lang.equals("fr")) {
            title = "Erreur de démarrage";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Télécharger et installer Liberica FULL-JRE 11,<br> ou contacter notre équipe d'assistance</p><br>";
            buttonDown = "Télécharger";
            buttonSupport = "Support";
            buttonClose = "Fermer";
        } else if (lang.equals("tr")) {
            title = "Başlatma hatası";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Lütfen Liberica FULL-JRE 11'i indirin ve kurun<br> yoksa yardım için desteğimize başvurun</p><br>";
            buttonDown = "İndir";
            buttonSupport = "Destek";
            buttonClose = "Kapat";
        } else if (lang.equals("zh")) {
            title = "启动错误";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>请下载并安装Liberica FULL-JRE 11<br> 否则联系我们的支持寻求帮助</p><br>";
            buttonDown = "下载";
            buttonSupport = "支持";
            buttonClose = "关闭";
        } else if (lang.equals("it")) {
            title = "Errore di avvio";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Si prega di scaricare e installare Liberica FULL-JRE 11,<br> altrimenti contatta il nostro supporto per assistenza</p><br>";
            buttonDown = "Scarica";
            buttonSupport = "Supporto";
            buttonClose = "Vicino";
        } else if (lang.equals("ru")) {
            title = "Ошибка запуска";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Необходимо скачать Liberica FULL-JRE 11,<br> или обратиться в нашу службу поддержки</p><br>";
            buttonDown = "Скачать";
            buttonSupport = "Поддержка";
            buttonClose = "Закрыть";
        } else if (lang.equals("nl")) {
            title = "Opstartfout";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Download en installeer Liberica FULL-JRE 11<br> neem anders contact op met onze ondersteuning voor hulp</p><br>";
            buttonDown = "Downloaden";
            buttonSupport = "Ondersteuning";
            buttonClose = "Dichtbij";
        } else if (lang.equals("no")) {
            title = "Oppstartsfeil";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Last ned og installer Liberica FULL-JRE 11<br> Ellers kontakt vår support for hjelp</p><br>";
            buttonDown = "nedlasting";
            buttonSupport = "Brukerstøtte";
            buttonClose = "Lukk";
        } else if (lang.equals("pt")) {
            title = "Erro de inicialização";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Baixe e instale o Liberica FULL-JRE 11<br> caso contrário, entre em contato com nosso suporte para obter assistência</p><br>";
            buttonDown = "Download";
            buttonSupport = "Apoiar";
            buttonClose = "Perto";
        } else if (lang.equals("es")) {
            title = "Error de inicio";
            // The embedded newline sits inside the HTML paragraph. Under HTML rendering it
            // collapses to ordinary whitespace, so the Spanish dialog lays out like the others.
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>\n" +
                    "Amablemente descargue e instale Liberica FULL-JRE 11,<br> de lo contrario, póngase en contacto con nuestro soporte para obtener ayuda.</p><br>";
            buttonDown = "Descarga";
            buttonSupport = "Apoyo";
            buttonClose = "Cerca";
        } else if (lang.equals("uk")) {
            title = "Помилка запуску";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Необхідно завантажити"
                    + "  BELLSOFT Liberica JRE 11,<br> або звернутись в службу підтримки</p><br>";
            buttonDown = "Завантажити";
            buttonSupport = "Підтримка";
            buttonClose = "Закрити";
        } else if (lang.equals("ja")) {
            title = "起動エラー";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Liberica FULL-JRE11をダウンロードしてインストールしてください<br> それ以外の場合は、サポートにお問い合わせください</p><br>";
            buttonDown = "ダウンロード";
            buttonSupport = "サポート";
            buttonClose = "閉じる";
        } else if (lang.equals("ar")) {
            title = "خطأ بدء التشغيل";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>يرجى تحميل وتثبيت Liberica FULL-JRE 11 ،<br> وإلا اتصل بدعمنا للحصول على المساعدة </p><br>";
            buttonDown = "تحميل";
            buttonSupport = "الدعم";
            buttonClose = "يغلق";
        } else if (lang.equals("hi")) {
            title = "स्टार्टअप त्रुटि";
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>कृपया लाइबेरिका फुल-जेआरई 11RE को डाउनलोड और इंस्टॉल करें<br> अन्यथा सहायता के लिए हमारे समर्थन से संपर्क करें</p><br>";
            buttonDown = "डाउनलोड";
            buttonSupport = "सहयोग";
            buttonClose = "बंद करे";
        } else {
            // for any other language set default as eng
            title = "Startup error";
            // Unlisted languages get the same five strings as the "en" branch.
            textNotification = "<br><p style=font-size:10px; margin-top:30px;>Kindly download and install Liberica FULL-JRE 11,<br> else contact our support for assistance</p><br>";
            buttonDown = "Download";
            buttonSupport = "Support";
            buttonClose = "Close";
        }

        // These five key names are the contract with callers. Every path fills all five before
        // returning, so a lookup of any of these keys always yields a non-null string.
        map.put("textNotification", textNotification);
        map.put("title", title);
        map.put("buttonDown", buttonDown);
        map.put("buttonSupport", buttonSupport);
        map.put("buttonClose", buttonClose);

        // The map holds exactly five entries, one for each dialog element.
        return map;
    }

    /**
     * Returns a plain-text startup error message that suggests restarting, reinstalling or
     * contacting support. Selection works like appCannotOpen: 16 listed language codes with an
     * English fallback.
     */
    public static String licenseException() {
        String textNotification;
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("en")) {
            // The English text names the application and includes the support site, so any change
            // to either must be repeated across all 16 language branches and the fallback.
            textNotification = "Error on start, kindly try to restart QUIZDESK. Or uninstall and reinstall the software or contact our support at support-portal.example for assistance";
        } else if (lang.equals("de")) {
            textNotification = "Fehler beim Start, bitte versuchen Sie QUIZDESK neu zu starten. Wir deinstallieren die Software und installieren sie erneut oder wenden Sie sich an unseren Support unter support-portal.example, um Hilfe zu erhalten";
        } else if (lang.equals("el")) {
            textNotification = "Σφάλμα κατά την εκκίνηση, δοκιμάστε να κάνετε επανεκκίνηση του QUIZDESK. Ή απεγκαταστήστε και επανεγκαταστήστε το λογισμικό ή επικοινωνήστε με την υποστήριξή μας στο support-portal.example για βοήθεια";
        } else if (lang.equals("fr")) {
            textNotification = "Erreur au démarrage, veuillez essayer de redémarrer QUIZDESK. Ou désinstallez et réinstallez le logiciel ou contactez notre support sur support-portal.example pour obtenir de l'aide";
        } else if (lang.equals("tr")) {
            textNotification = "Başlatma hatası, lütfen QUIZDESK'i yeniden başlatmayı deneyin. Veya kaldırın ve yeniden yükleyin yazılım veya yardım için support-portal.example adresindeki desteğimizle iletişime geçin.";
        } else if (lang.equals("zh")) {
            textNotification = "启动时出错，请尝试重新启动 QUIZDESK。或者卸载重装软件或通过 support-portal.example 联系我们的支持以获得帮助";
        } else if (lang.equals("it")) {
            textNotification = "Errore all'avvio, provare a riavviare QUIZDESK. Disinstallare e reinstallare il software o contattare il nostro supporto su support-portal.example per assistenza";
        } else if (lang.equals("ru")) {
            textNotification = "Ошибка при запуске, попробуйте перезапустить QUIZDESK. Удалите и переустановите программное обеспечение или обратитесь за помощью в нашу службу поддержки на support-portal.example.";
        } else if (lang.equals("nl")) {
            textNotification = "Fout bij het starten, probeer QUIZDESK opnieuw op te starten. U kunt de software verwijderen en opnieuw installeren of contact opnemen met onze ondersteuning op support-portal.example voor hulp";
        } else if (lang.equals("no")) {
            textNotification = "Feil ved start, vennligst prøv å starte QUIZDESK på nytt. Eller avinstaller og installer programvare eller kontakt vår support på support-portal.example for hjelp";
        } else if (lang.equals("pt")) {
            textNotification = "Erro ao iniciar, tente reiniciar QUIZDESK. Ou desinstale e reinstale o software ou entre em contato com nosso suporte em support-portal.example para obter assistência";
        } else if (lang.equals("es")) {
            textNotification = "Error al iniciar, intente reiniciar QUIZDESK. Desinstale y vuelva a instalar el software o comuníquese con nuestro soporte en support-portal.example para obtener ayuda.";
        } else if (lang.equals("uk")) {
            textNotification = "Помилка під час запуску, будь ласка, спробуйте перезапустити QUIZDESK. Видаліть та переінсталюйте програмне забезпечення або зверніться до нашої служби підтримки на support-portal.example за допомогою";
        } else if (lang.equals("ja")) {
            textNotification = "起動時にエラーが発生しました。QUIZDESKを再起動してみてください。または、アンインストールして再インストールします ソフトウェアまたはsupport-portal.exampleのサポートにお問い合わせください";
        } else if (lang.equals("ar")) {
            textNotification = "خطأ في البداية ، يرجى محاولة إعادة تشغيل QUIZDESK. أو قم بإلغاء تثبيت البرنامج وإعادة تثبيته أو اتصل بدعمنا على support-portal.example للحصول على المساعدة";
        } else if (lang.equals("hi")) {
            textNotification = "प्रारंभ में त्रुटि, कृपया QUIZDESK को पुनरारंभ करने का प्रयास करें। या अनइंस्टॉल करें और फिर से इंस्टॉल करें सॉफ्टवेयर या सहायता के लिए support-portal.example पर हमारे समर्थन से संपर्क करें";
        } else {
            // Reached for any language code not listed above.
            textNotification = "Error on start, kindly try to restart QUIZDESK. Ou uninstall and reinstall the software or contact our support at support-portal.example for assistance";
        }

        // Each branch assigns the message once, so the returned string is never null.
        return textNotification;
    }

    /**
     * @return site link depends to lang
     */
    public static String contactLink() {
        // The support-page URL differs between branches only in its language path segment, for
        // example "de" for a German locale and "en" for an unmatched one.
        String linkContact;
        String lang = Locale.getDefault().getLanguage();
        // The branch order here differs from the other methods, but each code appears at most
        // once, so order does not change the result.
        if (lang.equals("en")) {
            linkContact = "https://www.support-portal.example/en/yp4";
        } else if (lang.equals("de")) {
            linkContact = "https://www.support-portal.example/de/yp4";
        } else if (lang.equals("el")) {
            linkContact = "https://www.support-portal.example/el/yp4";
        } else if (lang.equals("zh")) {
            linkContact = "https://www.support-portal.example/zh/yp4";
        } else if (lang.equals("hi")) {
            linkContact = "https://www.support-portal.example/hi/yp4";
        } else if (lang.equals("it")) {
            linkContact = "https://www.support-portal.example/it/yp4";
        } else if (lang.equals("es")) {
            linkContact = "https://www.support-portal.example/es/yp4";
        } else if (lang.equals("ja")) {
            linkContact = "https://www.support-portal.example/ja/yp4";
        } else if (lang.equals("no")) {
            linkContact = "https://www.support-portal.example/no/yp4";
        } else if (lang.equals("pt")) {
            linkContact = "https://www.support-portal.example/pt/yp4";
        } else if (lang.equals("fr")) {
            linkContact = "https://www.support-portal.example/fr/yp4";
        } else if (lang.equals("ar")) {
            linkContact = "https://www.support-portal.example/ar/yp4";
        } else if (lang.equals("ru")) {
            linkContact = "https://www.support-portal.example/ru/yp4";
        } else if (lang.equals("uk")) {
            linkContact = "https://www.support-portal.example/en/yp4";
        } else if (lang.equals("tr")) {
            linkContact = "https://www.support-portal.example/tr/yp4";
        } else if (lang.equals("nl")) {
            linkContact = "https://www.support-portal.example/nl/yp4";
        } else {
            // any other language falls back to the English page
            linkContact = "https://www.support-portal.example/en/yp4";
        }
        // Every branch assigns linkContact, so the caller always receives an absolute https URL.
        return linkContact;
    }


    /*
    A simple exception message in language of user
    * */
    public static String guiException() {
        // Unlike appCannotOpen and licenseException, these messages contain no support address,
        // only advice to reinstall or contact the support team. The same 16 language codes are
        // covered.
        String textException;
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("en")) {
            textException = "An exception has occurred. Try to uninstall and reinstall the software or contact our support team";
        } else if (lang.equals("de")) {
            textException = "Eine Ausnahme ist aufgetreten. Versuchen Sie, die Software zu deinstallieren und neu zu installieren oder wenden Sie sich an unser Support-Team";
        } else if (lang.equals("fr")) {
            textException = "Une exception s'est produite. Essayer de désinstaller et réinstaller le logiciel ou contacter notre équipe d'assistance";
        } else if (lang.equals("tr")) {
            textException = "Bir istisna oluştu. Yazılımı kaldırıp yeniden yüklemeyi deneyin veya destek ekibimizle iletişime geçin";
        } else if (lang.equals("el")) {
            textException = "Παρουσιάστηκε μια εξαίρεση. Προσπαθήστε να απεγκαταστήσετε και να εγκαταστήσετε ξανά το λογισμικό ή επικοινωνήστε με την ομάδα υποστήριξης";
        } else if (lang.equals("zh")) {
            textException = "发生了异常。尝试卸载并重新安装软件或联系我们的支持团队";
        } else if (lang.equals("it")) {
            textException = "Si è verificata un'eccezione. Prova a disinstallare e reinstallare il software o contatta il nostro team di supporto";
        } else if (lang.equals("ru")) {
            textException = "Произошло исключение. Попробуйте удалить и переустановить программное обеспечение или обратитесь в нашу службу поддержки.";
        } else if (lang.equals("nl")) {
            textException = "Er is een uitzondering opgetreden. Probeer de software te verwijderen en opnieuw te installeren of neem contact op met ons ondersteuningsteam";
        } else if (lang.equals("no")) {
            textException = "Det har oppstått et unntak. Prøv å avinstallere og installere programvaren på nytt, eller kontakt vårt supportteam";
        } else if (lang.equals("pt")) {
            textException = "Ocorreu uma exceção. Tente desinstalar e reinstalar o software ou entre em contato com nossa equipe de suporte";
        } else if (lang.equals("es")) {
            textException = "Ha ocurrido una excepción. Intente desinstalar y reinstalar el software o comuníquese con nuestro equipo de soporte";
        } else if (lang.equals("uk")) {
            textException = "Стався виняток. Спробуйте видалити та переінсталювати програмне забезпечення або зв’яжіться з нашою командою підтримки";
        } else if (lang.equals("ja")) {
            textException = "例外が発生しました。ソフトウェアをアンインストールして再インストールするか、サポートチームに連絡してください";
        } else if (lang.equals("ar")) {
            textException = "حدث استثناء. حاول إلغاء تثبيت البرنامج وإعادة تثبيته أو اتصل بفريق الدعم الخاص بنا";
        } else if (lang.equals("hi")) {
            textException = "एक अपवाद हुआ है। सॉफ़्टवेयर को अनइंस्टॉल और पुनः इंस्टॉल करने का प्रयास करें या हमारी सहायता टीम से संपर्क करें";
        } else {
            // Identical to the "en" text, so any unmatched language shows the English message.
            textException = "An exception has occurred. Try to uninstall and reinstall the software or contact our support team";
        }
        // Exactly one branch assigns textException, so the result is never null.
        return textException;
    }
}
