/*
 * Computes hexadecimal digests (MD5, SHA1 or SHA256 by name) of an Android signing certificate.
 * The certificate comes from one of three places: the JAR signature on an APK's
 * AndroidManifest.xml entry, a reflective parse of an APK file through the hidden PackageParser
 * class, or the PackageManager record of the running app. Each route takes only the first
 * certificate, and every path funnels its bytes into hexDigest. Failures are printed and turned
 * into null or an empty string rather than thrown, except for opening the APK as a JarFile.
 */
package com.dorlalio.common.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ApkSignaturesUtils {

    /**
     * If the manifest entry carries no certificate, getSignaturesFromApk returns null, so the
     * digest call fails inside hexDigest and the result is an empty string.
     */
    public static String getApkSignatureMD5(String apkFile) throws Exception {
        byte[] signatures = getSignaturesFromApk(apkFile);
        return hexDigest(signatures, "MD5");
    }
    /**
     * Uses the reflective PackageParser route rather than JarFile verification. Returns null when
     * parsing fails or the signature bytes are empty.
     */
    public static String getApkSignature2MD5(String apkFilePath) {
        Signature sig = getPackageArchiveInfo(apkFilePath);
        if(sig != null) {
            byte[] signatures = sig.toByteArray();
            if(signatures != null && signatures.length > 0) {
                return hexDigest(signatures, "MD5");
            }
        }
        return null;
    }


    public static String getApkSignatureSHA1(String apkFile) throws Exception {
        byte[] signatures = getSignaturesFromApk(apkFile);
        return hexDigest(signatures, "SHA1");
    }

    public static String getApkSignatureSHA256(String apkFile) throws Exception {
        byte[] signatures = getSignaturesFromApk(apkFile);
        return hexDigest(signatures, "SHA256");
    }

    public static String getAppSignatureMD5(Context context) {
        return getAppSignature(context, "MD5");
    }
    public static String getAppSignatureSHA1(Context context) {
        return getAppSignature(context, "SHA1");
    }
    public static String getAppSignatureSHA256(Context context) {
        return getAppSignature(context, "SHA256");
    }

    @SuppressLint("PackageManagerGetSignatures")
    private static String getAppSignature(Context context, String algorithm_name) {
        if(context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        Signature[] signs = null;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                signs = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
            } else {
                signs = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(signs != null && signs.length > 0) {
            // Only the first signer is hashed; additional signers are ignored.
            byte[] signBytes = signs[0].toByteArray();
            return hexDigest(signBytes, algorithm_name);
        }
        return null;
    }

    /**
     * The JarFile is created outside the try, so an unreadable or non-ZIP path throws IOException
     * to the caller. Any later failure yields null.
     */
    private static byte[] getSignaturesFromApk(String apkFile) throws IOException {
        File file = new File(apkFile);
        JarFile jarFile = new JarFile(file);

        try {
            Certificate[] certs = loadCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"), new byte[8192]);
            if (certs != null && certs.length > 0) {
                return certs[0].getEncoded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The entry is read to the end and the data discarded, because JarFile verifies an entry's
     * signature only once its content has been fully consumed. Before that, getCertificates
     * returns null. The caller supplies the scratch buffer, here 8192 bytes.
     */
    public static Certificate[] loadCertificates(JarFile jarFile, JarEntry je, byte[] readBuffer) {
        try {
            InputStream is = jarFile.getInputStream(je);
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An unknown algorithm name, or a null input, is caught and yields an empty string rather than
     * null.
     */
    public static String hexDigest(byte[] sig, String algorithm_name) {
        String md5sig = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm_name);
            byte[] hashBytes = digest.digest(sig);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < hashBytes.length; i++) {
                // Masking turns the signed byte into 0..255, for example byte -1 becomes 255,
                // giving "ff".
                int v = hashBytes[i] & 0xFF;
                // Pads single-digit values so every byte contributes exactly two characters; byte
                // 5 becomes "05". A 16-byte MD5 hash therefore gives 32 characters.
                if (v < 0x10) sb.append("0");
                sb.append(Integer.toHexString(v));
            }
            md5sig = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5sig;
    }

    /**
     * Drives the hidden PackageParser by reflection: parse the archive, collect its certificates,
     * then read the signature array out of the parsed package's fields. Any reflective or parsing
     * exception is printed and null is returned.
     */
    public static Signature getPackageArchiveInfo(String apkFilePath) {
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Class<?>[] typeArgs = new Class<?>[1];
            typeArgs[0] = String.class;
            DisplayMetrics displayMetrics;
            displayMetrics = new DisplayMetrics();
            // The default display metrics are used only by the four-argument parsePackage in the
            // branch for API 20 and below.
            displayMetrics.setToDefaults();
            // Above KITKAT_WATCH (API 21 and later), the parser has a no-argument constructor and
            // parsePackage takes a File and flags. Older releases need the path in the constructor
            // and a four-argument parsePackage.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                Object packageParserObj = packageParserClass.getConstructor().newInstance();
                Method parsePackageMethod = packageParserClass.getDeclaredMethod(
                        "parsePackage",
                        File.class,
                        int.class);
                Object pkgParserPkg = parsePackageMethod.invoke(
                        packageParserObj,
                        new File(apkFilePath),
                        PackageManager.GET_SIGNATURES);
                // From P onward, collectCertificates takes a boolean instead of flags, and
                // signatures sit inside an mSigningDetails object rather than directly in
                // mSignatures.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {// android 9.0
                    Method collectCertificatesMethod = packageParserClass.getDeclaredMethod("collectCertificates", pkgParserPkg.getClass(), boolean.class);
                    // The boolean is true only above P. The second call passes false.
                    collectCertificatesMethod.invoke(packageParserObj, pkgParserPkg, Build.VERSION.SDK_INT > Build.VERSION_CODES.P);
                    collectCertificatesMethod = packageParserClass.getDeclaredMethod("collectCertificates", pkgParserPkg.getClass(), boolean.class);
                    collectCertificatesMethod.invoke(packageParserObj, pkgParserPkg, false);
                    // Private fields are opened with setAccessible before they are read.
                    Field packageSignField = pkgParserPkg.getClass().getDeclaredField("mSigningDetails"); // android 9.0
                    packageSignField.setAccessible(true);
                    Object packageSigning = packageSignField.get(pkgParserPkg);
                    Field mSigField = packageSigning.getClass().getDeclaredField("signatures");
                    mSigField.setAccessible(true);
                    Signature[] signatures = (Signature[]) mSigField.get(packageSigning);
                    // An empty array here throws ArrayIndexOutOfBoundsException, which the outer
                    // catch turns into null.
                    return signatures[0];
                } else {
                    Method collectCertificatesMethod = packageParserClass.getDeclaredMethod("collectCertificates", pkgParserPkg.getClass(), int.class);
                    collectCertificatesMethod.invoke(packageParserObj, pkgParserPkg, PackageManager.GET_SIGNATURES);
                    Field packageSignField = pkgParserPkg.getClass().getDeclaredField("mSignatures");
                    Signature[] signatures = (Signature[]) packageSignField.get(pkgParserPkg);
                    return signatures[0];
                }
            } else {
                Object packageParser = packageParserClass.getConstructor(typeArgs).newInstance(apkFilePath);
                Method pkgParserPkgMethod = packageParserClass.getDeclaredMethod(
                        "parsePackage",
                        File.class,
                        String.class,
                        DisplayMetrics.class,
                        int.class);
                Object pkgParserPkg = pkgParserPkgMethod.invoke(
                        packageParser,
                        new File(apkFilePath),
                        apkFilePath,
                        displayMetrics,
                        PackageManager.GET_SIGNATURES);
                Method pkgParserCollectCertificatesMethod = packageParserClass.getDeclaredMethod(
                        "collectCertificates",
                        pkgParserPkg.getClass(),
                        int.class);
                pkgParserCollectCertificatesMethod.invoke(
                        packageParser,
                        pkgParserPkg,
                        PackageManager.GET_SIGNATURES);
                // Read without setAccessible, so this succeeds only if the field is reachable as
                // declared. Otherwise the exception is caught and null is returned.
                Field packageSignField = pkgParserPkg.getClass().getDeclaredField("mSignatures");
                Signature[] signatures = (Signature[]) packageSignField.get(pkgParserPkg);
                return signatures[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
