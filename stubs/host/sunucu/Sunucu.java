// Stand-in for the app's own HTTPS server (every host the app names, paths under /android/); the
// tests and the start command run it in-process. The version it reports is the system property
// sunucu.versiyon (default 1.1.341), read on each request.
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Sunucu {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String METIN = "text/plain; charset=utf-8";
    private static final String[] DIREK_ALANLARI =
            {"id", "hatid", "direkx", "direky", "adi", "direk_tip", "govde_ilavesi", "kot", "direk_yuksekligi"};

    private static List<Map<String, String>> kullanicilar, hatlar, direkler, direksira;
    private static Path fotolar;
    /** Received photos, in upload order; guarded by itself. */
    private static final List<Map<String, String>> kayitlar = new ArrayList<>();
    private static final AtomicInteger sonFotoId = new AtomicInteger();

    private Sunucu() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void baslat() {
        // A system property, not a field: each Robolectric sandbox loads its own copy of this class.
        if (System.getProperty("sunucu.basladi") != null) return;
        try {
            Path veri = Path.of(System.getProperty("sunucu.veri", "stubs/sunucu"));
            kullanicilar = oku(veri.resolve("kullanicilar.csv"));
            hatlar = oku(veri.resolve("hatlar.csv"));
            direkler = oku(veri.resolve("direkler.csv"));
            direksira = oku(veri.resolve("direksira.csv"));

            fotolar = Path.of(System.getProperty("sunucu.fotolar", "target/sunucu-fotolar"));
            if (Files.exists(fotolar)) {
                try (Stream<Path> s = Files.walk(fotolar)) {
                    s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            Files.createDirectories(fotolar.resolve("onizleme"));

            String anahtarDosyasi = System.getProperty("sunucu.keystore");
            if (anahtarDosyasi == null) throw new IllegalStateException("sunucu.keystore is not set");
            char[] sifre = "deneme4".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Path.of(anahtarDosyasi))) {
                ks.load(in, sifre);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, sifre);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            int port = Integer.getInteger("sunucu.port", 443);
            HttpsServer sunucu = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            sunucu.setHttpsConfigurator(new HttpsConfigurator(ssl));
            sunucu.setExecutor(Executors.newCachedThreadPool());
            sunucu.createContext("/", Sunucu::isle);
            sunucu.start();
            System.setProperty("sunucu.basladi", "true");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- requests ----

    private static void isle(HttpExchange ex) throws IOException {
        try {
            String yol = ex.getRequestURI().getPath();
            String yontem = ex.getRequestMethod();
            // The JDK server hands unencoded query bytes back as one ISO-8859-1 char each; like PHP,
            // read them as UTF-8 (percent-encoded queries are ASCII and stay the same).
            String ham = ex.getRequestURI().getRawQuery();
            Map<String, String> q = sorgu(ham == null ? null : new String(ham.getBytes(ISO_8859_1), UTF_8));
            if (yontem.equals("GET") && yol.startsWith("/android/fotograf/")) {
                fotograf(ex, yol.substring("/android/fotograf/".length()));
                return;
            }
            switch (yontem + " " + yol) {
                case "GET /android/output-metadata.json" ->
                        gonder(ex, 200, JSON, "{\"elements\":[" + json(harita("versionName", System.getProperty("sunucu.versiyon", "1.1.341"))) + "]}");
                case "GET /android/hatdirekgetir.php" -> gonder(ex, 200, JSON, hatdirekgetir(q.getOrDefault("sorumlu_yer", "")));
                case "GET /android/direkbilgial.php" -> direkbilgial(ex, q.getOrDefault("direkid", ""));
                case "POST /android/giris.php" -> giris(ex);
                case "POST /android/fotoyukle.php" -> fotoyukle(ex);
                case "GET /android/direkfotogetir.php" -> direkfotogetir(ex, q);
                case "GET /android/direkfotosil.php" -> direkfotosil(ex, q);
                default -> gonder(ex, 404, METIN, "0 Bulunamadı");
            }
        } catch (RuntimeException e) {
            gonder(ex, 500, METIN, "0 Sunucu hatası: " + e);
        } finally {
            ex.close();
        }
    }

    private static String hatdirekgetir(String yer) {
        List<String> adlar = new ArrayList<>(), hatJson = new ArrayList<>(), direkJson = new ArrayList<>(), siraJson = new ArrayList<>();
        for (int i = 0; i < hatlar.size(); i++) {
            Map<String, String> hat = hatlar.get(i);
            if (!hat.get("sorumlu_yer").equals(yer)) continue;
            String ad = hat.get("adi");
            adlar.add(ad);
            // Row indexes of this line's pole-order rows, by distance from the line's start.
            List<Integer> sira = IntStream.range(0, direksira.size()).boxed()
                    .filter(k -> direksira.get(k).get("hat").equals(ad))
                    .sorted(Comparator.comparing(k -> metre(direksira.get(k))))
                    .collect(Collectors.toList());
            long direkSayisi = direkler.stream().filter(d -> hatlari(d.get("hatid")).contains(ad)).count();
            BigDecimal uzunluk = sira.isEmpty() ? BigDecimal.ZERO : metre(direksira.get(sira.get(sira.size() - 1)));
            hatJson.add(json(harita("id", i + 1, "adi", ad, "direk_sayisi", direkSayisi, "hat_uzunlugu", sayi(uzunluk))));
            for (int j = 0; j < sira.size(); j++) {
                Map<String, String> s = direksira.get(sira.get(j));
                BigDecimal aralik = j + 1 < sira.size() ? metre(direksira.get(sira.get(j + 1))).subtract(metre(s)) : BigDecimal.ZERO;
                siraJson.add(json(harita("direk_hatsira_id", sira.get(j) + 1, "direk_seri_no", s.get("direkid"),
                        "hatsira_direkno", s.get("direkno"), "direk_sira_no", j + 1, "ileri_direk_aralik", sayi(aralik),
                        "bastan_mesafe", sayi(metre(s)), "direk_hat_adi", ad)));
            }
        }
        for (Map<String, String> d : direkler) {
            if (hatlari(d.get("hatid")).stream().anyMatch(adlar::contains)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String alan : DIREK_ALANLARI) m.put(alan, d.get(alan));
                direkJson.add(json(m));
            }
        }
        return "{\"hatlar\":" + dizi(hatJson) + ",\"direkler\":" + dizi(direkJson) + ",\"direksira\":" + dizi(siraJson) + "}";
    }

    private static void direkbilgial(HttpExchange ex, String id) throws IOException {
        Map<String, String> d = direk(id);
        if (d == null) {
            gonder(ex, 404, METIN, "0 Direk bulunamadı");
            return;
        }
        gonder(ex, 200, METIN, "Direk No: " + d.get("adi").trim() + "::Hat: " + d.get("hatid")
                + "::Tip: " + d.get("direk_tip").trim() + "::Gövde İlavesi: " + d.get("govde_ilavesi").trim()
                + "::Kot: " + d.get("kot").trim() + "::Yükseklik: " + d.get("direk_yuksekligi").trim()
                + "::Koordinat: " + d.get("direkx").trim() + ", " + d.get("direky").trim());
    }

    private static void giris(HttpExchange ex) throws IOException {
        Map<String, String> f = sorgu(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        Map<String, String> k = kullanici(f.getOrDefault("kullaniciadi", ""));
        if (k == null || !k.get("sifre").equals(f.getOrDefault("sifre", ""))) {
            gonder(ex, 200, JSON, json(harita("sonuc", "0", "mesaj", "Kullanıcı adı veya şifre hatalı")));
            return;
        }
        gonder(ex, 200, JSON, json(harita("sonuc", "1", "kullaniciadi", k.get("kullaniciadi"),
                "tamadi", k.get("tamadi"), "sorumlu_yer", k.get("sorumlu_yer"))));
    }

    private static void fotoyukle(HttpExchange ex) throws IOException {
        Map<String, byte[]> p = multipart(ex.getRequestBody().readAllBytes(),
                sinir(ex.getRequestHeaders().getFirst("Content-Type")));
        Map<String, String> k = kullanici(alan(p, "kullaniciadi"));
        Map<String, String> d = direk(alan(p, "direkid"));
        byte[] foto = p.get("foto");
        String ad = alan(p, "fotoadi");
        String hata = k == null ? "0 Kullanıcı bilinmiyor"
                : d == null ? "0 Direk bilinmiyor"
                : foto == null || foto.length == 0 ? "0 Fotoğraf yok" : null;
        if (hata != null) {
            gonder(ex, 400, METIN, hata);
            return;
        }
        Path dosya = fotolar.resolve(ad);
        Files.write(dosya, foto);
        Files.write(fotolar.resolve("onizleme").resolve(ad), onizleme(foto));
        Map<String, Object> kayit = harita("direkfotoid", sonFotoId.incrementAndGet(), "direkfotoad", ad,
                "direkid", d.get("id"), "direkfotozaman", alan(p, "zaman"), "direkfotoonem", alan(p, "onem"),
                "direkfotoboyut", Files.size(dosya), "direkfotoaciklama", alan(p, "aciklama"),
                "direkyukleyicitamad", k.get("tamadi"), "hatadi", d.get("hatid"), "direkno", d.get("adi"),
                "direkyukleyiciad", k.get("kullaniciadi"));
        Map<String, String> metinKayit = new LinkedHashMap<>();
        kayit.forEach((a, v) -> metinKayit.put(a, String.valueOf(v)));
        synchronized (kayitlar) {
            kayitlar.add(metinKayit);
        }
        gonder(ex, 200, METIN, "1");
    }

    private static void direkfotogetir(HttpExchange ex, Map<String, String> q) throws IOException {
        String hat = q.getOrDefault("hatadi", ""), id = q.getOrDefault("direkid", ""), onem = q.getOrDefault("onem", "");
        List<String> secilen = new ArrayList<>();
        synchronized (kayitlar) {
            for (Map<String, String> k : kayitlar) {
                if (!hatlari(k.get("hatadi")).contains(hat)) continue;
                if (!id.equals("Tüm Direkler") && !id.equals(k.get("direkid"))) continue;
                if (onem.equals("Arıza") && derece(k.get("direkfotoonem")) <= 0) continue;
                secilen.add(json(k));
            }
        }
        gonder(ex, 200, JSON, "{\"direkfotolar\":" + dizi(secilen) + "}");
    }

    private static void direkfotosil(HttpExchange ex, Map<String, String> q) throws IOException {
        String id = q.getOrDefault("direkfotoid", "");
        Map<String, String> kayit;
        synchronized (kayitlar) {
            kayit = kayitlar.stream().filter(k -> k.get("direkfotoid").equals(id)).findFirst().orElse(null);
            kayitlar.remove(kayit);
        }
        if (kayit == null) {
            gonder(ex, 404, METIN, "0");
            return;
        }
        // The record's own name: the app sends direkfotoad unencoded, so a '+' in it arrives as a space.
        String ad = kayit.get("direkfotoad");
        Files.deleteIfExists(fotolar.resolve(ad));
        Files.deleteIfExists(fotolar.resolve("onizleme").resolve(ad));
        gonder(ex, 200, METIN, "1");
    }

    private static void fotograf(HttpExchange ex, String ad) throws IOException {
        Path klasor = fotolar;
        if (ad.startsWith("onizleme/")) {
            klasor = fotolar.resolve("onizleme");
            ad = ad.substring("onizleme/".length());
        }
        Path dosya = klasor.resolve(ad);
        if (ad.isEmpty() || ad.contains("/") || !Files.isRegularFile(dosya)) {
            gonder(ex, 404, METIN, "0 Fotoğraf bulunamadı");
            return;
        }
        gonder(ex, 200, "image/jpeg", Files.readAllBytes(dosya));
    }

    // ---- data ----

    /** Reads a semicolon-separated UTF-8 file with one header line; values are kept as they are. */
    private static List<Map<String, String>> oku(Path dosya) throws IOException {
        List<String> satirlar = Files.readAllLines(dosya, UTF_8);
        String[] baslik = satirlar.get(0).split(";", -1);
        List<Map<String, String>> sonuc = new ArrayList<>();
        for (String satir : satirlar.subList(1, satirlar.size())) {
            if (satir.isBlank()) continue;
            String[] deger = satir.split(";", -1);
            Map<String, String> m = new LinkedHashMap<>();
            for (int i = 0; i < baslik.length; i++) m.put(baslik[i].trim(), i < deger.length ? deger[i] : "");
            sonuc.add(m);
        }
        return sonuc;
    }

    private static Map<String, String> kullanici(String ad) {
        return kullanicilar.stream().filter(k -> k.get("kullaniciadi").equals(ad)).findFirst().orElse(null);
    }

    private static Map<String, String> direk(String id) {
        return direkler.stream().filter(d -> d.get("id").equals(id)).findFirst().orElse(null);
    }

    /** The line names in a pole's comma-separated hatid. */
    private static List<String> hatlari(String hatid) {
        return Arrays.asList(hatid.trim().split("\\s*,\\s*"));
    }

    private static BigDecimal metre(Map<String, String> siraSatiri) {
        return new BigDecimal(siraSatiri.get("bastan_mesafe").trim());
    }

    private static String sayi(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static double derece(String onem) {
        try {
            return Double.parseDouble(onem.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Scales a photo to at most 200 px wide as JPEG; bytes ImageIO cannot read are kept as they are. */
    private static byte[] onizleme(byte[] foto) {
        try {
            BufferedImage resim = ImageIO.read(new ByteArrayInputStream(foto));
            if (resim == null) return foto;
            int g = Math.min(200, resim.getWidth());
            int y = Math.max(1, (int) Math.round((double) resim.getHeight() * g / resim.getWidth()));
            BufferedImage kucuk = new BufferedImage(g, y, BufferedImage.TYPE_INT_RGB);
            Graphics2D c = kucuk.createGraphics();
            c.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            c.drawImage(resim, 0, 0, g, y, Color.WHITE, null);
            c.dispose();
            ByteArrayOutputStream cikti = new ByteArrayOutputStream();
            return ImageIO.write(kucuk, "jpg", cikti) ? cikti.toByteArray() : foto;
        } catch (IOException | RuntimeException e) {
            return foto;
        }
    }

    // ---- HTTP, forms, multipart, JSON ----

    private static void gonder(HttpExchange ex, int kod, String tur, String govde) throws IOException {
        gonder(ex, kod, tur, govde.getBytes(UTF_8));
    }

    private static void gonder(HttpExchange ex, int kod, String tur, byte[] govde) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tur);
        ex.sendResponseHeaders(kod, govde.length == 0 ? -1 : govde.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(govde);
        }
    }

    /** Parses a query string or an x-www-form-urlencoded body, decoding UTF-8. */
    private static Map<String, String> sorgu(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String parca : s.split("&")) {
            int i = parca.indexOf('=');
            String ad = i < 0 ? parca : parca.substring(0, i), deger = i < 0 ? "" : parca.substring(i + 1);
            m.put(URLDecoder.decode(ad, UTF_8), URLDecoder.decode(deger, UTF_8));
        }
        return m;
    }

    private static String sinir(String icerikTuru) {
        if (icerikTuru == null) return null;
        for (String parca : icerikTuru.split(";")) {
            parca = parca.trim();
            if (parca.regionMatches(true, 0, "boundary=", 0, 9)) return parca.substring(9).replace("\"", "");
        }
        return null;
    }

    /** Splits a multipart/form-data body into its parts' bytes by field name. */
    private static Map<String, byte[]> multipart(byte[] govde, String sinir) {
        Map<String, byte[]> parcalar = new HashMap<>();
        if (sinir == null) return parcalar;
        byte[] ayirac = ("--" + sinir).getBytes(ISO_8859_1), ara = ("\r\n--" + sinir).getBytes(ISO_8859_1);
        byte[] baslikSonu = "\r\n\r\n".getBytes(ISO_8859_1);
        int i = bul(govde, ayirac, 0);
        while (i >= 0) {
            int bas = i + ayirac.length;
            if (bas + 1 >= govde.length || (govde[bas] == '-' && govde[bas + 1] == '-')) break;
            int basliklarBitis = bul(govde, baslikSonu, bas);
            if (basliklarBitis < 0) break;
            String basliklar = new String(govde, bas, basliklarBitis - bas, UTF_8);
            int veri = basliklarBitis + baslikSonu.length, son = bul(govde, ara, veri);
            if (son < 0) break;
            int n = basliklar.indexOf("name=\"");
            if (n >= 0) {
                String ad = basliklar.substring(n + 6, basliklar.indexOf('"', n + 6));
                parcalar.put(ad, Arrays.copyOfRange(govde, veri, son));
            }
            i = son + 2;
        }
        return parcalar;
    }

    private static int bul(byte[] veri, byte[] aranan, int bas) {
        outer:
        for (int i = bas; i <= veri.length - aranan.length; i++) {
            for (int j = 0; j < aranan.length; j++) if (veri[i + j] != aranan[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String alan(Map<String, byte[]> parcalar, String ad) {
        byte[] b = parcalar.get(ad);
        return b == null ? "" : new String(b, UTF_8);
    }

    private static Map<String, Object> harita(Object... anahtarDeger) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < anahtarDeger.length; i += 2) m.put((String) anahtarDeger[i], anahtarDeger[i + 1]);
        return m;
    }

    /** One JSON object on one line, every value as a string. */
    private static String json(Map<String, ?> m) {
        return m.entrySet().stream().map(e -> metin(e.getKey()) + ":" + metin(String.valueOf(e.getValue())))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String dizi(List<String> ogeler) {
        return "[" + String.join(",", ogeler) + "]";
    }

    private static String metin(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
