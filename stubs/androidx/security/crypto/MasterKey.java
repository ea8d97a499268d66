/*
 * Stand-in for androidx.security.crypto.MasterKey (androidx.security:security-crypto, an AAR, whose
 * classes this jar build cannot put on its classpath): only the members the app calls. There is no
 * Android Keystore on this host, so the master key is a Tink AES256-GCM keyset kept in clear in the
 * app's private no-backup directory (readable by the app alone); it encrypts the keysets of
 * EncryptedFile.
 */
package androidx.security.crypto;

import android.content.Context;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.TinkJsonProtoKeysetFormat;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.PredefinedAeadParameters;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

public final class MasterKey {

    private static final String FICHIER_CLE = "__androidx_security_crypto_master_key__.json";

    public enum KeyScheme {
        AES256_GCM
    }

    final Aead aead;

    private MasterKey(Aead aead) {
        this.aead = aead;
    }

    public static final class Builder {

        private final Context context;
        private KeyScheme keyScheme;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            this.keyScheme = keyScheme;
            return this;
        }

        /**
         * Reads the master keyset, or creates and stores it on first use.
         */
        public MasterKey build() throws GeneralSecurityException, IOException {
            if (keyScheme == null) {
                throw new IllegalArgumentException("build() called before setKeyScheme.");
            }
            AeadConfig.register();
            File fichier = new File(context.getNoBackupFilesDir(), FICHIER_CLE);
            KeysetHandle cle;
            synchronized (MasterKey.class) {
                if (fichier.exists()) {
                    cle = TinkJsonProtoKeysetFormat.parseKeyset(
                            new String(Files.readAllBytes(fichier.toPath()), StandardCharsets.UTF_8),
                            InsecureSecretKeyAccess.get());
                } else {
                    cle = KeysetHandle.generateNew(PredefinedAeadParameters.AES256_GCM);
                    Files.write(fichier.toPath(), TinkJsonProtoKeysetFormat
                            .serializeKeyset(cle, InsecureSecretKeyAccess.get()).getBytes(StandardCharsets.UTF_8));
                }
            }
            return new MasterKey(cle.getPrimitive(RegistryConfiguration.get(), Aead.class));
        }
    }
}
