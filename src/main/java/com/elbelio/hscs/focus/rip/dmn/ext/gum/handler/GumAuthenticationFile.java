package com.elbelio.hscs.focus.rip.dmn.ext.gum.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.model.GumAuthenticationUser;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

import sanproject.sn2.com.SJcException;
import sanproject.sn2.com.utility.SJcSecureUty;

public class GumAuthenticationFile {

    /** Relative path from workdir to the svp_send folder. **/
    private static final String GUM_SVP_SEND_PATH = "svp_send";
    /** Relative path from workdir/svp_send to the cnf folder. **/
    private static final String GUM_CNF_PATH = "cnf";
    /** Relative path from workdir/svp_send/cnf to the file.    **/
    private static final String GUM_AUTH_FILE_PATH = "GumAuthentication.dat";

    /**
     * The file is read as one fixed 672-byte record; a shorter file leaves the unread tail as zero
     * bytes, so both lengths then read as 0.
     */
    private static final int    GUM_AUTH_FILE_DATA_SIZE     = 672;
    /**
     * Little-endian int giving the byte length of the encrypted user ID stored at USER_POS.
     */
    private static final int    USER_LENGTH_POS             = 656;
    private static final int    USER_POS                    = 16;
    /**
     * Little-endian int giving the byte length of the encrypted password stored at PASSWORD_POS.
     */
    private static final int    PASSWORD_LENGTH_POS         = 660;
    private static final int    PASSWORD_POS                = 336;
    private static final int    BYTE_SIZE_OF_INT            = 4;

    /**
     * Get the modification date of the maintenance file(GumAuthentication.dat).
     * 
     * @param workDir FOCUS work directory path
     * @param dkcId DKC ID(serial number)
     * @return modification date
     * @throws RipException 
     */
    public Date getAdministratorFileModifyTime(File workDir, String dkcId) throws RipException {
        // Builds workDir/dkcId/svp_send/cnf/GumAuthentication.dat, the same path getAdministrator
        // reads.
        Path deviceDir = Paths.get(workDir.getAbsolutePath(), dkcId);
        Path gumAuthFilePath = Paths.get(deviceDir.toString(), GUM_SVP_SEND_PATH, GUM_CNF_PATH, GUM_AUTH_FILE_PATH);
        File file = new File(gumAuthFilePath.toString());
        // A missing file yields 0 here, so the date is the epoch rather than an exception.
        long modifyTime = file.lastModified();
        return new Date(modifyTime);
    }
    
    /**
     * Get GUM administrator in the GUM authentication file.
     * 
     * @param workDir FOCUS work directory path
     * @param dkcId DKC ID(serial number)
     * @return GUM administrator information is stored in GumAuthenticationUser object.
     * @throws RipException 
     */
    public GumAuthenticationUser getAdministrator(File workDir, String dkcId) throws RipException {

        Path deviceDir = Paths.get(workDir.getAbsolutePath(), dkcId);
        Path gumAuthFilePath = Paths.get(deviceDir.toString(), GUM_SVP_SEND_PATH, GUM_CNF_PATH, GUM_AUTH_FILE_PATH);

        byte[] authInfo = readGumAuthFile(gumAuthFilePath);

        // A negative length makes the array allocation fail; a length that runs past the 672-byte
        // buffer makes arraycopy fail. Neither is an SJcException, so neither is wrapped below.
        int size = byteArrayToInt(authInfo, USER_LENGTH_POS);
        String password = "";
        String userId = "";
        try {
            byte[] userIdArea = new byte[size];
            System.arraycopy(authInfo, USER_POS, userIdArea, 0, size);
            userId = SJcSecureUty.decryptString(userIdArea);

            // The same variable is reused, so the password length must be read only after the user
            // ID copy is complete.
            size = byteArrayToInt(authInfo, PASSWORD_LENGTH_POS);
            byte[] passwordArea = new byte[size];
            System.arraycopy(authInfo, PASSWORD_POS, passwordArea, 0, size);
            password = SJcSecureUty.decryptString(passwordArea);
        } catch (SJcException e) {
            LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RipException(msg, e);
        }

        GumAuthenticationUser gumUser = new GumAuthenticationUser();
        gumUser.setUserId(userId);
        gumUser.setUserPassword(password);
        // The modify time is read separately from the contents, so it can reflect a write that
        // happened after the read.
        gumUser.setModifyTime(getAdministratorFileModifyTime(workDir, dkcId));

        return gumUser;
    }

    /**
     * Read GUM authentication file.
     * 
     * @param gumAuthFilePath file path
     * @return byte[] GUM authentication file data
     * @throws RipException 
     */
    private byte[] readGumAuthFile(Path gumAuthFilePath) throws RipException {
        byte[] buff = new byte[GUM_AUTH_FILE_DATA_SIZE];
        try (FileInputStream file = new FileInputStream(gumAuthFilePath.toString())) {
            // One read call may return fewer bytes than requested, and the count is not checked;
            // any missing bytes stay zero.
            file.read(buff);
        } catch (FileNotFoundException e) {
            LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RipException(msg, e);
        } catch (IOException e) {
            LogMsg msg = RipMessage.get().DMN_EXT_RMI_PROCESS_CANNOT_BE_PERFORMED();
            throw new RipException(msg, e);
        }
        return buff;
    }

    /**
     * Convert byte[] to int.
     * 
     * @param src source byte[]
     * @param start start position
     * @return length
     */
    private int byteArrayToInt(byte[] src, int start) {
        int ret = 0;

        // Returns 0 when fewer than four bytes remain after start. With the 672-byte buffer,
        // starts 656 and 660 always fit.
        if ((src.length - start) >= BYTE_SIZE_OF_INT) {
            ByteBuffer buff = ByteBuffer.wrap(src, start, BYTE_SIZE_OF_INT);
            buff.order(ByteOrder.LITTLE_ENDIAN);
            ret = buff.getInt();
        }

        return ret;
    }
}
