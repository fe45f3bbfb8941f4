package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMappingContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliToJavaValueRelation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GetHostGroupResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private final List<E> resources; // 解析結果の resource
    private final CliJavaMapping<E> mapping; // cli 列 と Java Field の関係
    /**
     * Keyed by position in the whole header, so the n-th rebuilt value is converted with the
     * relation stored under n; unmapped columns have no key.
     */
    private final Map<Integer, CliToJavaValueRelation> columns; // 列index と値とのrelation
    private final List<String> headerKey; // Key name 保持
    private final int serialNo;
    private final Map<Integer, CliToJavaValueRelation> firstHalfHeader; // Serial# までの列index と relation
    private final Map<Integer, CliToJavaValueRelation> secondHalfHeader; // Serial# 以降
    private final List<String> firstHalfHeaderKey; // Serial# までKey name 保持
    private final List<String> secondHalfHeaderKey; // Serial# 以降

    public GetHostGroupResultParser(CliJavaMapping<E> mapping, int serialNo) {
        this.resources = new ArrayList<E>();
        this.mapping = mapping;
        this.columns = new TreeMap<Integer, CliToJavaValueRelation>();
        this.firstHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
        this.secondHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
        this.headerKey = new ArrayList<String>();
        this.serialNo = serialNo;
        this.firstHalfHeaderKey = new ArrayList<String>();
        this.secondHalfHeaderKey = new ArrayList<String>();
    }

    /**
     * RAID の各種 CLI を実行することによって得られたデータから、ある種類の
     * ICliModel を生成した物を返す。
     *
     * @return ICliModel の List
     */
    public List<E> getResources() {
        return resources;
    }

    /**
     * {@link CliStdoutBuffer#handle} の実装
     *
     */
    @Override
    public void handle(String line, int lineNumber) throws RipException {
        // とりあえずはバッファ
        super.handle(line, lineNumber);

        String[] elements = line.split("[\\s]+");
        // The header must come first; without it the maps stay empty and each resource is created
        // with no field set.
        if (lineNumber == 0) {
            parseHeader(elements);
        } else {
            // Splitting on single spaces keeps an empty string for each extra space, so the pieces
            // between two words record how many spaces separated them; elements instead breaks a
            // spaced value into several tokens.
            String[] spaceSplit = line.split(" ");
            List<String> firstHalf = new ArrayList<String>();
            List<String> secondHalf = new ArrayList<String>();
            List<String> firstHalfSapce = new ArrayList<String>();
            List<String> secondHalfSpace = new ArrayList<String>();
            // Counting serial tokens first lets the loops cut after the last one, so an earlier
            // value equal to the serial number does not split early; the serial token stays in the
            // first half, and when none is found the whole line does.
            int serialCount = 0;
            for (int k = 0; k < elements.length; k++) {
                if (elements[k].equals(String.valueOf(serialNo))) {
                    serialCount++;
                }
            }
            int checkSerialCount = 0;

            boolean isSerialRead = false;
            for (int i = 0; i < elements.length; i++) {
                if (elements[i].equals(String.valueOf(serialNo))) {
                    checkSerialCount++;
                }
                if (!isSerialRead) {
                    if (checkSerialCount == serialCount && elements[i].equals(String.valueOf(serialNo))) {
                        isSerialRead = true;
                    }
                    firstHalf.add(elements[i]);
                } else {
                    secondHalf.add(elements[i]);
                }
            }

            isSerialRead = false;
            checkSerialCount = 0;

            for (int j = 0; j < spaceSplit.length; j++) {
                if (!isSerialRead) {
                    if (spaceSplit[j].equals(String.valueOf(serialNo))) {
                        checkSerialCount++;
                    }
                    if (checkSerialCount == serialCount && spaceSplit[j].equals(String.valueOf(serialNo))) {
                        isSerialRead = true;
                    }
                    firstHalfSapce.add(spaceSplit[j]);
                } else {
                    secondHalfSpace.add(spaceSplit[j]);
                }
            }
            // Both halves append to one list, so its positions match the overall header positions
            // read in parseSpaceAllResource only when each half yields one value per header
            // column.
            List<String> commmandValueList = new ArrayList<String>();
            parseSpace(firstHalfSapce.toArray(new String[firstHalfSapce.size()]), firstHalf.toArray(
                    new String[firstHalf.size()]),
                    firstHalfHeaderKey.size(), commmandValueList, firstHalfHeader);
            parseSpace(secondHalfSpace.toArray(new String[secondHalfSpace.size()]), secondHalf.toArray(
                    new String[firstHalf.size()]), secondHalfHeaderKey.size(), commmandValueList, secondHalfHeader);
            resources.add(parseSpaceAllResource(commmandValueList));
        }
    }

    /**
     * 空白を含む値の列は元の空白を復元して結合し、各列の値を commmandValueList に追加する。
     */
    private void parseSpace(String[] spaceSplit, String[] elements, Integer headerSize,
            List<String> commmandValueList, Map<Integer, CliToJavaValueRelation> columns) {
        String commandValue = "";
        // offset counts surplus tokens already taken by a space-bearing column, so token i belongs
        // to half-header column i - offset; initSpaceCount is where the next spaceSplit search
        // starts, and after a match it equals the matched index.
        int offset = 0;
        String prevKey = null;
        Integer currentIndex = null;
        int initSpaceCount = 0;
        for (int i = 0; i < elements.length; i++) {
            boolean isCountSpace = false;
            // elements.length - headerSize is the surplus; once offset passes it by one, the
            // spaced column has all its words and stepping back realigns the rest. Example: header
            // A, NAME, C with only NAME spaced and line x my host y: tokens 0 to 3 look up columns
            // 0, 1, 1, then offset 2 drops to 1 so token 3 reads column 2.
            if (elements.length - headerSize == offset - 1) {
                offset--;
            }
            CliToJavaValueRelation rel = columns.get(i - offset);
            String elementName = elements[i];
            if (rel != null) {
                StringBuffer spaces = new StringBuffer();
                int spaceCount = 0;
                for (int j = initSpaceCount; j < spaceSplit.length; j++) {
                    initSpaceCount++;
                    // Counting starts at the piece holding the previous word of the same value, so
                    // spaceCount ends as the number of pieces from that word to the current one.
                    if (prevKey != null && prevKey.equals(spaceSplit[j]) && currentIndex != null
                            && currentIndex == j) {
                        isCountSpace = true;
                    }

                    if (isCountSpace) {
                        spaceCount++;
                    }

                    // currentIndex keeps the piece matched for the previous word from being
                    // matched again; initSpaceCount is stepped back so the next search restarts
                    // from this piece.
                    if (spaceSplit[j].equals(elementName) && (currentIndex == null || currentIndex != j)) {
                        initSpaceCount--;
                        currentIndex = j;
                        if (rel.getCliWhiteSpace() != 0) {
                            if (spaceCount != 0) {
                                // spaceCount - 1 spaces are restored: for my  host the pieces are
                                // my, an empty string and host, spaceCount reaches 3 and two
                                // spaces are inserted.
                                for (int count = 1; count < spaceCount; count++) {
                                    spaces.append(" ");
                                }
                            }
                            prevKey = elementName;
                            commandValue = commandValue + spaces.toString() + elementName;
                        } else {
                            prevKey = null;
                            if (!commandValue.equals("")) {
                                commmandValueList.add(commandValue);
                            }
                            commandValue = "";
                            commmandValueList.add(elementName);
                        }
                        isCountSpace = false;
                        break;
                    }
                }
                if (rel != null && rel.getCliWhiteSpace() != 0) {
                    offset++;
                }
            } else {
                // Unmapped tokens and words of space-free columns each take one list position,
                // after any pending spaced value is flushed, so list order follows column order.
                if (!commandValue.equals("")) {
                    commmandValueList.add(commandValue);
                }
                commandValue = "";
                commmandValueList.add(elementName);
            }
        }
        if (!commandValue.equals("")) {
            commmandValueList.add(commandValue);
        }
    }


    /**
     * 結果の 1 行目のヘッダ部を解析し、Serial# までの前半と以降の後半に分けて
     * 列index と relation、Key name を保持する。
     */
    private void parseHeader(String[] elements) {
        CliJavaMappingContext context = new CliJavaMappingContext();
        boolean isSerialRead = false;
        int firstCount = 0;
        int secondCount = 0;
        for (int i = 0; i < elements.length; i++) {
            String cliKey = elements[i];
            headerKey.add(cliKey); // カラム名の保持
            CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);

            if (!isSerialRead) {
                // The header is cut at the literal Serial# name while data lines are cut at the
                // serial value, so both splits agree when that value sits in the Serial# column.
                if (cliKey.equals("Serial#")) {
                    isSerialRead = true;
                }
                if (rel != null) {
                    firstHalfHeader.put(firstCount, rel);
                }
                firstHalfHeaderKey.add(cliKey); // カラム名の保持
                firstCount++;
            } else {
                secondHalfHeader.put(secondCount, rel);
                secondHalfHeaderKey.add(cliKey); // カラム名の保持
                secondCount++;
            }

            if (rel != null) {
                columns.put(i, rel);
            }
        }
    }

    private E parseSpaceAllResource(List<String> commandValue) {
        // A fresh object is made per line; values at positions without a relation are skipped, the
        // rest converted and written through the relation's accessor.
        E resource = mapping.newInstnace();
        for (int i = 0; i < commandValue.size(); i++) {
            CliToJavaValueRelation rel = columns.get(i);
            if (rel != null) {
                String value = null;
                value = commandValue.get(i);
                Object valueObj = rel.convert(value);
                rel.getAccessor().setValue(resource, valueObj);
            }
        }
        return resource;
    }
}
