/*
 * Creates, modifies, deletes and reads CLPRs through a RAID Manager command channel. Existing
 * CLPRs are read by running a "clpr" query and parsing its grid output into Clpr objects. Create,
 * modify and delete build an option list and run it inside one fixed sequence: set "ssb", the
 * change command, query "ssb" with "-ptime" 129600, then set "ssb" again. Create and modify first
 * read the full CLPR list to validate names and to require CLPR 0. Channel failures are turned
 * into the thrown exception by ClprUtil.executeErrorHandling.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliClpr;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.util.ClprUtil;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.validator.ClprValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Clpr;

import java.util.ArrayList;
import java.util.List;

/**
 * This logic handles the apis to create modify, delete and get the details of clpr for RaidManager Model.
 *
 */
public class RaidManagerClprLogic {
    /**
     * @param inputClpr  the Clpr input
     * @param storage  the storage info   
     * @param session the RAID Manager session
     * @return the CLPR id.
     * @throws RipException
     */
    int executeCreateClpr(ClprTemplate inputClpr, StorageEntity storage, IChannel session) throws RipException {
        // The list is read once and reused for name validation, picking a free number and finding
        // CLPR 0, so all three checks work on the same snapshot.
        List<Clpr> clprs = executeGetAllClprs(session, storage.getVendorType());

        // The false flag marks a create; modify passes true for the same validation.
        ClprValidatorUtil.validateClprName(inputClpr, clprs, false);

        // The free number is chosen before any command is sent, so a full storage fails with 400
        // and leaves the configuration untouched.
        int unUsedClprNumber = getUnUsedClprNumberForRM(clprs, inputClpr.getVarClprName(), storage.getModel());
        // CLPR 0 is looked up before the try block because the catch block passes its name to the
        // error handler.
        Clpr clpr0 = getSpecifiedClpr(0, clprs);

        if (clpr0 == null) {
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }

        try {
            // Each execute call in the sequence is passed the array {0}; a failure at any step
            // skips the remaining steps and goes to the catch block.
            session.createRaidCfg().set("ssb").execute(new int[]{0});
            List<String> optionList = new ArrayList<>();

            optionList.add("-pclpr");
            optionList.add(String.valueOf(unUsedClprNumber));

            optionList.add("-pname");
            optionList.add(inputClpr.getVarClprName());

            optionList.add("-pcache_size");
            optionList.add(String.valueOf(inputClpr.getVarCacheMemoryCapacity()));

            session.createRaidCfg().register("clpr", optionList.toArray())
                            .execute(new int[]{0});
            session.createRaidCfg().query("ssb", "-ptime", 129600)
                            .execute(new int[]{0});
            session.createRaidCfg().set("ssb").execute(new int[]{0});
        } catch (RaidManagerException e) {
            // The error handler gets the CLPR 0 name, the requested name and the chosen number.
            throw ClprUtil.executeErrorHandling(e, false, false, storage.getVendorType(), clpr0.getClprName(),
                            inputClpr.getVarClprName(), unUsedClprNumber);
        }

        // The caller gets the number picked by getUnUsedClprNumberForRM, not a value read back
        // from the storage.
        return unUsedClprNumber;
    }

    /**
     * @param inputClpr the Clpr input
     * @param session the RAID Manager session
     * @param vendorType vendor type
     * @return the CLPR id, or null if the target CLPR does not exist.
     * @throws RipException
     */
    Integer executeModifyClpr(ClprTemplate inputClpr, IChannel session, VendorType vendorType) throws RipException {
        // As in create, CLPR 0 must exist before any change is attempted, and the list is reused
        // below for name validation and the target lookup.
        List<Clpr> clprs = executeGetAllClprs(session, vendorType);
        Clpr clpr0 = getSpecifiedClpr(0, clprs);
        if (clpr0 == null) {
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }

        try {
            List<String> optionList = new ArrayList<>();

            // The CLPR number always comes first; the name and capacity options are added only
            // when they are given.
            optionList.add("-pclpr");
            optionList.add(String.valueOf(inputClpr.getClprId()));

            // The name is validated only when a new one is given, with the flag set to true for a
            // modify.
            if (inputClpr.getVarClprName() != null) {
                ClprValidatorUtil.validateClprName(inputClpr, clprs, true);

                optionList.add("-pname");
                optionList.add(inputClpr.getVarClprName());
            }

            // If neither a name nor a capacity is given, the command carries only "-pclpr" and the
            // number.
            if (inputClpr.getVarCacheMemoryCapacity() != null) {
                optionList.add("-pcache_size");
                optionList.add(String.valueOf(inputClpr.getVarCacheMemoryCapacity()));
            }

            // The target is checked only after name validation, so an invalid name throws even
            // when the target does not exist.
            Clpr clpr = ClprUtil.getTargetClpr(inputClpr.getClprId(), clprs);

            // A missing target returns null without sending any command; delete throws 404 in the
            // same case.
            if (clpr == null) {
                return null;
            }

            session.createRaidCfg().set("ssb").execute(new int[]{0});
            session.createRaidCfg().set("clpr", optionList.toArray())
                            .execute(new int[]{0});
            session.createRaidCfg().query("ssb", "-ptime", 129600)
                            .execute(new int[]{0});
            session.createRaidCfg().set("ssb").execute(new int[]{0});

        } catch (RaidManagerException e) {
            throw ClprUtil.executeErrorHandling(e, false, false, vendorType, clpr0.getClprName(),
                            inputClpr.getVarClprName(), inputClpr.getClprId());
        }

        // The input ID is returned unchanged once the whole sequence succeeds.
        return inputClpr.getClprId();

    }

    /**
     * Deletes Clpr
     * 
     * @param clprId Clpr ID
     * @param session the RAID Manager session
     * @param vendorType vendor type
     * @throws RipException exception
     */
    void executeDeleteClpr(Integer clprId, IChannel session, VendorType vendorType) throws RipException {
        // The listing runs inside this try block, so the 404 check uses current storage data
        // before the configuration sequence starts.
        try {
            List<Clpr> clprs = executeGetAllClprs(session, vendorType);
            Clpr clpr = ClprUtil.getTargetClpr(clprId, clprs);

            if (clpr == null) {
                LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
                throw new RestException(404, msg);
            }

            session.createRaidCfg().set("ssb").execute(new int[]{0});
            List<String> optionList = new ArrayList<>();
            optionList.add("-pclpr");
            optionList.add(String.valueOf(clprId));
            session.createRaidCfg().delete("clpr", optionList.toArray())
                            .execute(new int[]{0});
            session.createRaidCfg().query("ssb", "-ptime", 129600)
                            .execute(new int[]{0});
            session.createRaidCfg().set("ssb").execute(new int[]{0});
        } catch (RaidManagerException e) {
            // No CLPR names are passed to the error handler here; only the ID is given.
            throw ClprUtil.executeErrorHandling(e, false, false, vendorType, "",
                            "", clprId);
        }
    }

    /**
     * gets Clpr
     * 
     * @param clprId Clpr ID
     * @param isPreparation whether the call is made during preparation
     * @param session the RAID Manager session
     * @param vendorType vendor type
     * @return Clpr, or null if not found
     * @throws RipException exception
     */
    public Clpr executeGetClpr(Integer clprId, boolean isPreparation, IChannel session, VendorType vendorType)
                    throws RipException {
        // The mapping built from CliClpr lets the parser split the query output into CliClpr rows.
        CliFieldMapping.CliJavaMapping<CliClpr> defs = CliFieldMapping.createCliJavaMapping(CliClpr.class);
        CliGridResultParser<CliClpr> stdout = new CliGridResultParser<>(defs);
        try {
            session.createRaidCfg().query("clpr").execute(stdout, new int[]{0});

            for (CliClpr cliClpr : stdout.getResources()) {
                // Rows are matched with clprId.equals, so clprId must not be null; the first
                // matching row is converted and returned.
                if (clprId.equals(cliClpr.getClprId())) {
                    return createClprFromCliResult(cliClpr);
                }
            }

        } catch (RaidManagerException e) {
            // Unlike the other methods, this passes true and the caller's isPreparation flag to
            // the error handler.
            throw ClprUtil.executeErrorHandling(e, true, isPreparation, vendorType, "",
                            "", clprId);
        }

        // Null means the query succeeded but no row had the requested ID.
        return null;
    }

    /**
     * Runs the "clpr" query and converts every parsed row into a Clpr, in the order the parser
     * returns them. A channel failure is passed to the error handler with ID 0.
     */
    List<Clpr> executeGetAllClprs(IChannel session, VendorType vendorType) throws RipException {
        CliFieldMapping.CliJavaMapping<CliClpr> defs = CliFieldMapping.createCliJavaMapping(CliClpr.class);
        CliGridResultParser<CliClpr> stdout = new CliGridResultParser<>(defs);
        List<Clpr> clprs = new ArrayList<>();

        try {
            session.createRaidCfg().query("clpr").execute(stdout, new int[]{0});
        } catch (RaidManagerException e) {
            throw ClprUtil.executeErrorHandling(e, false, false, vendorType, "",
                            "", 0);
        }

        for (CliClpr cliClpr : stdout.getResources()) {
            clprs.add(createClprFromCliResult(cliClpr));
        }

        return clprs;

    }

    /**
     * Linear search by ID using clprId.equals, so clprId must not be null; returns the first match
     * or null.
     */
    private Clpr getSpecifiedClpr(Integer clprId, List<Clpr> clprList) {
        for (Clpr clpr : clprList) {
            if (clprId.equals(clpr.getClprId())) {
                return clpr;
            }
        }

        return null;
    }

    /**
     * Returns the lowest number from 1 up to, but not including, ClprUtil.getMaxClprNumber that no
     * listed CLPR uses. For example, with a maximum of 4 and used numbers {0, 1, 3}, it returns 2.
     * With {0, 1, 2, 3}, the loop ends and a 400 naming the new CLPR is thrown.
     */
    private int getUnUsedClprNumberForRM(List<Clpr> clprs, String newClprName, StorageModel storageModel)
                    throws RestException {
        int maxClprNumber = ClprUtil.getMaxClprNumber(storageModel);
        List<Integer> usedClprNumbers = getUsedClprNumbersForRM(clprs);

        // CLPR 0 is never assigned to a new CLPR
        for (int clprNumber = 1; clprNumber < maxClprNumber; clprNumber++) {
            if (!usedClprNumbers.contains(clprNumber)) {
                return clprNumber;
            }
        }

        LogMsg msg = RipMessage.get().REST_CLPR_ID_EXCEEDS_MAXIMUM_LIMIT(newClprName);
        throw new RestException(400, msg);
    }

    /**
     * Collects the IDs of all listed CLPRs; duplicates do not affect the contains check.
     */
    private List<Integer> getUsedClprNumbersForRM(List<Clpr> clprs) {
        List<Integer> usedClprNumbers = new ArrayList<>();

        for (Clpr clpr : clprs) {
            usedClprNumbers.add(clpr.getClprId());
        }

        return usedClprNumbers;
    }

    /**
     * Copies the identity, capacity and usage-rate fields one by one from the parsed row into the
     * REST model.
     */
    private Clpr createClprFromCliResult(CliClpr cliClpr) {
        Clpr clpr = new Clpr();
        clpr.setClprId(cliClpr.getClprId());
        clpr.setClprName(cliClpr.getClprName());
        clpr.setCacheMemoryCapacity(cliClpr.getCacheMemoryCapacity());
        clpr.setCacheMemoryUsedCapacity(cliClpr.getCacheMemoryUsedCapacity());
        clpr.setWritePendingDataCapacity(cliClpr.getWritePendingDataCapacity());
        clpr.setSideFilesCapacity(cliClpr.getSideFilesCapacity());
        clpr.setCacheUsageRate(cliClpr.getCacheUsageRate());
        clpr.setWritePendingDataRate(cliClpr.getWritePendingDataRate());
        clpr.setSideFilesUsageRate(cliClpr.getSideFilesUsageRate());

        return clpr;
    }
}
