/*
 * Builds TLS server sockets for RMI. The constructor loads a JKS keystore, preferring the custom
 * path over the default one, and builds an SSLContext from its keys. It then reads protocol and
 * cipher-suite lists from the first existing file among three candidate properties files. Each
 * socket created later gets those protocols, plus only those configured cipher suites that the
 * socket supports. The hash code is derived from a digest of the keystore bytes and its path, and
 * equals compares hash codes, so factories built from the same keystore file compare equal.
 */
package com.elbelio.sanproject.rmi.ssl;

import com.elbelio.sanproject.util.SanMsgDigest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLServerSocketFactory;

/**
 *　機能　：　RMI通信で SSLを使うための SSLServerSocketを生成します。
 *
 */
public class SanSSLServerSocketFactory implements RMIServerSocketFactory
{

    private static final String DEFAULT_KEYSTOREFILE = "cnf" + File.separator + "default"    + File.separator + "RsdRmiSSLkey_2010Security";
    private static final String CUSTOM_KEYSTOREFILE  = "cnf" + File.separator + "RsdRmiSSLkey_2010Security";
    private static final char[] pass = "CHANGE_ME".toCharArray();

    private static final String CONFIG_DIR_PATH = "cnf";
    private static final String DEFAULT_DIR_PATH = "def";
    private static final String SSL_SET_FILE_NAME = "MappSsl.properties";
    private static final String SSL2_SET_FILE_NAME = "mappssl2.properties";
    private static final String CONFIG_FILE_PATH = CONFIG_DIR_PATH + File.separator + SSL_SET_FILE_NAME;
    private static final String DEFAULT_FILE_PATH = DEFAULT_DIR_PATH + File.separator + SSL_SET_FILE_NAME;

    private static final String CONFIG_FILE_PATH2 = CONFIG_DIR_PATH + File.separator + SSL2_SET_FILE_NAME;

    private static final String KEY_PROTOCOLS         = "com.elbelio.sanproject.ssl.protocols";
    private static final String KEY_CIPHERSUITES      = "com.elbelio.sanproject.ssl.ciphersuites";
    private static final String KEY_PROTOCOLS_ADD     = "com.elbelio.sanproject.ssl.protocols.server.additional";

    private int hCode = "SanSSLServerSocketFactory".hashCode();
    private SSLContext context = null;

    private String[] enabledProtocols  = null;
    private String[] enabledChiperSuites = null;

    public SanSSLServerSocketFactory(String configDir, Logger mylogger) throws IOException, GeneralSecurityException
    {
        initialize(configDir, mylogger);
    }

    private void initialize(String configDir, Logger mylogger) throws IOException, GeneralSecurityException
    {
        KeyStore ks=null;
        String keystorefile = DEFAULT_KEYSTOREFILE;
        InputStream fis = null;

        // The existence check uses a path relative to the working directory, not configDir.
        if (new File(CUSTOM_KEYSTOREFILE).exists())
        {
            keystorefile = CUSTOM_KEYSTOREFILE;
        }
       
        try
        {
            fis = new FileInputStream(keystorefile);
            
            // キーストアの内容とファイルパスからハッシュコードを算出します
            int size = fis.available();
            // The buffer holds the available keystore bytes followed by the path bytes; for
            // example, a 2000-byte keystore and a 30-byte path give a 2030-byte buffer, so the
            // same file under a different path yields a different hash code.
            byte[] fbuf = keystorefile.getBytes();
            int fbufLength = fbuf.length;
            byte[] buf = new byte[size + fbufLength];
            fis.read(buf, 0, size);
            System.arraycopy(fbuf, 0, buf, size, fbufLength);
            hCode = SanMsgDigest.encode(buf).hashCode();
            fis.close();
            // The stream is reopened because the digest read has already consumed it, and
            // KeyStore.load must start from the first byte.
            fis = new FileInputStream(keystorefile);
            
            ks = KeyStore.getInstance("JKS");
            ks.load(fis, pass);
        }
        finally
        {
            if (fis != null)
            {
                fis.close();
            }
        }

        // キーマネージャーファクトリを作成します
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        // The same char array unlocks both the keystore and its key entries.
        kmf.init(ks, pass);

        context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source make the context fall back to the platform
        // defaults.
        context.init(kmf.getKeyManagers(), null, null);

        // Lookup order is configDir/cnf/mappssl2.properties, then
        // configDir/cnf/MappSsl.properties, then configDir/def/MappSsl.properties. The last one is
        // passed even when absent; load_SSLConfig then returns silently and the fields stay null.
        File file = new File(configDir, CONFIG_FILE_PATH2);
        if (file.exists())
        {
            load_SSLConfig(file);
            mylogger.info("Read SSL configuration file : " + file.getAbsolutePath());
        }
        else
        {
            file = new File(configDir, CONFIG_FILE_PATH);
            if (file.exists())
            {
                load_SSLConfig(file);
                mylogger.info("Read SSL configuration file : " + file.getAbsolutePath());
            }
            else
            {
                file = new File(configDir, DEFAULT_FILE_PATH);
                load_SSLConfig(file);
                mylogger.info("Read SSL configuration file : " + file.getAbsolutePath());
            }
        }

        // Null here means no candidate file existed, because a file lacking either key already
        // throws inside load_SSLConfig.
        if(enabledProtocols == null || enabledChiperSuites == null)
        {
            // 初期化の失敗
            throw new IllegalArgumentException("Invalid enviroment SanSSLServerSocketFactory ssl setting is null");
        }

        mylogger.info("Protocol : " + Arrays.toString(enabledProtocols));
        mylogger.info("CipherSuite : " + Arrays.toString(enabledChiperSuites));
    }

    private void load_SSLConfig(File file) throws IllegalArgumentException
    {
        if(file.exists() == false) return;

        FileInputStream fin = null;
        try
        {
            String[] enabledProtocols_;
            String[] enabledChiperSuites_;

            Properties properties = new Properties();
            fin = new FileInputStream(file);
            properties.load(fin);

            // A missing key makes getProperty return null, and the split call then throws; the
            // catch turns this into IllegalArgumentException. Values are split on commas without
            // trimming, so a space after a comma stays part of the name.
            enabledProtocols_    = properties.getProperty(KEY_PROTOCOLS).split(",");
            enabledChiperSuites_ = properties.getProperty(KEY_CIPHERSUITES).split(",");
            
            String property = properties.getProperty(KEY_PROTOCOLS_ADD);
            String[] additional = null;
            if(property != null)
            {
                additional = property.split(",");
            }

            // For example, protocols "TLSv1.2" with additional "TLSv1.3" give [TLSv1.2, TLSv1.3];
            // without the additional key, the base array is used as is.
            enabledProtocols = concat(enabledProtocols_, additional);
            enabledChiperSuites = enabledChiperSuites_;

        }
        catch(Exception e)
        {
            // 初期化の失敗
            throw new IllegalArgumentException("Invalid enviroment SanSSLServerSocketFactory", e);
        }
        finally
        {
            try
            {
                if(fin != null) fin.close();
            }
            catch(Exception e)
            {
                // A failure to close is printed and otherwise ignored, so it never masks the
                // result of loading.
                e.printStackTrace(System.err);
            }
        }
    }

    @Override
    public int hashCode()
    {
        return hCode;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality rests only on hash codes: any non-null object reporting the same hash code
        // counts as equal.
        if(obj == null) return false;
        if(obj == this)return true;
        // 等価とみなすのは hashcodeが一致するか
        return (obj.hashCode() == hashCode());
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException
    {
        SSLServerSocket sss=null;
        SSLServerSocketFactory factory=null;

        factory=context.getServerSocketFactory();
        sss = (SSLServerSocket)factory.createServerSocket(port);

        // Every new socket receives the full protocol list; a name the provider does not know
        // makes this call throw IllegalArgumentException.
        sss.setEnabledProtocols(enabledProtocols);

        // 通信上有効な暗号化スイートと、設定上の暗号化スイートの積集合を設定します
        String[] ciphers = sss.getSupportedCipherSuites();

        // The result keeps the configured order; for example, configured [A, B, C] with supported
        // [C, A] gives [A, C].
        sss.setEnabledCipherSuites(and_array(enabledChiperSuites, ciphers));

        return sss;
    }

    /**
     * 2つの配列の積集合を返します. どちらかが nullの場合は nullを返します.
     */
    private static String[] and_array(String[] src1, String[] src2)
    {
        String [] and  = null;
        ArrayList<String> AND = new ArrayList<String>();

        // With a non-null input on both sides, the result is never null, but it is empty when
        // nothing overlaps.
        if(src1 == null || src2 == null) return and;
        else
        {
            for(String i : src1)
            {
                for(String j : src2)
                {
                    if(i.equals(j))
                    {
                        // The inner break adds each src1 entry at most once per occurrence in
                        // src1, so duplicates in the configuration are kept.
                        AND.add(i);
                        break;
                    }
                }
            }
            and = AND.toArray(new String[0]);
        }
        return and;
    }

    /**
     * 配列を連結します.
     */
    private static String[] concat(String[] A, String[] B)
    {
        // Returns an input array itself, without copying, when the other one is null or empty; if
        // both are null, the result is null.
        if(A == null || A.length == 0) return B;
        if(B == null || B.length == 0) return A;

        String[] C= Arrays.copyOf(A, A.length+B.length);
        System.arraycopy(B, 0, C, A.length, B.length);
        return C;
    }
}
