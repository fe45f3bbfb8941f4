package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSetAuditSyslogCertFileUpload;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.List;

import sanproject.common.Robj_interface_SetAuditSyslogCertFileUpload_IN;

/**
 * Parser of the audit syslog certificate file upload: the type, name and content of the first
 * file model are set on the input interface. The apply returns no output.
 */
final class RmiInterfaceSetAuditSyslogCertFileUploadParser
        extends RmiInterfaceParser<RmiInterfaceSetAuditSyslogCertFileUpload> {

    public RmiInterfaceSetAuditSyslogCertFileUploadParser(Class<? extends RmiDataModel> modelType) {
        super(modelType, new RmiInterfaceSetAuditSyslogCertFileUpload[0]);
    }

    /**
     * The interface has no input data object, so the file model itself is handed to
     * {@link #setupInputIF(Object, Object)}.
     */
    @Override
    protected Object convertFromModel(Object inputDataObj, List<RmiInterfaceSetAuditSyslogCertFileUpload> inputData) {
        // Only the first file model is uploaded. A null or empty list, or a null first entry,
        // fails.
        if (inputData == null || inputData.isEmpty() || inputData.get(0) == null) {
            throw Assert.fail();
        }
        // setupInputIF rejects anything but this model type, so the two methods must stay in step.
        return inputData.get(0);
    }

    @Override
    protected Object setupInputIF(Object inputIFObj, Object rmiData) {
        if (!(inputIFObj instanceof Robj_interface_SetAuditSyslogCertFileUpload_IN)
                || !(rmiData instanceof RmiInterfaceSetAuditSyslogCertFileUpload)) {
            throw Assert.fail();
        }
        Robj_interface_SetAuditSyslogCertFileUpload_IN inputIF = (Robj_interface_SetAuditSyslogCertFileUpload_IN) inputIFObj;
        RmiInterfaceSetAuditSyslogCertFileUpload file = (RmiInterfaceSetAuditSyslogCertFileUpload) rmiData;
        // Type and name are passed through unchecked.
        inputIF.setSFileType(file.getFileType());
        inputIF.setStrFileName(file.getFileName());
        // The file content is handed over as given, with no size check here.
        inputIF.setByFileData(file.getFileData());
        return inputIF;
    }

    /**
     * An apply has no output interface, so there is no output data.
     */
    @Override
    public Object getOutputData(Object outputIFObj) {
        return null;
    }
}
