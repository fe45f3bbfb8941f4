package com.elbelio.hscs.focus.rip.rest.handler.externalstoragelun.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExternalStorageLunResultParser<E extends ICliModel> extends CliStdoutBuffer {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalStorageLunResultParser.class);

    private final Queue<E> resources = new ArrayDeque<>();
    private final StringBuilder errorMessages = new StringBuilder();
    /**
     * Lines matching this SSB code form are kept as error text and are never parsed as LUN rows.
     */
    private final Pattern ssbCodePattern = Pattern.compile("SSB\\s*=\\s*0x[A-Za-z0-9]{4}\\s*,\\s*0x[A-Za-z0-9]{4}");
    private final CliFieldMapping.CliJavaMapping<E> mapping;
    /**
     * Keyed by column position in the header with E_VOL_ID_C removed. The TreeMap keeps the
     * entries in column order.
     */
    private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;
    private int cliHeaderlength = 0;
    private int cliHeaderIndexProductId = 0;
    /**
     * All three stay 0 until a valid header is parsed. Together they describe the header layout
     * that every data row is reshaped to.
     */
    private int lengthAfterEvolId = 0;

    /**
     * コンストラクタ
     *
     * @param mapping マッピング
     */
    public ExternalStorageLunResultParser(CliFieldMapping.CliJavaMapping<E> mapping) {
        this.mapping = mapping;
        this.columns = new TreeMap<>();
    }

    public Queue<E> getResources() {
        return resources;
    }

    /**
     * RAIDMGRの処理結果行を処理します。
     * 
     * @param line 処理結果行 {@link System#lineSeparator()}を含まないこと.
     * @param lineNumber 処理結果行の行番号
     */
    @Override
    public void handle(String line, int lineNumber) throws RipException {
        final String METHOD_NAME = "handle";
        try {
        	// The base class must still see every line, including the header and SSB lines.
        	super.handle(line, lineNumber); // 結果文字列の蓄積
            if (lineNumber == 0) {
                // The header is trimmed before splitting, so leading blanks do not create an empty
                // first key.
                parseHeader(line.trim().split("[\\s]+"));
            } else {
                Matcher matcher = ssbCodePattern.matcher(line);
                if (matcher.find()) {
                    errorMessages.append(matcher.group() + System.lineSeparator());
                } else {
                    resources.add(parseResource(line));
                }
            }
        } catch(Throwable th) {
            // Any failure, checked or unchecked, is logged with the offending line and then
            // rethrown unchanged.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: " + line);
            logger.put(METHOD_NAME, msg);
            throw th;
        }
    }

    /**
     * ヘッダー行を解析します。
     *
     * @param elements ヘッダー行
     */
    private void parseHeader(String[] elements) {
        int cliHeaderIndexEvolId = Arrays.asList(elements).indexOf("E_VOL_ID_C");
        // 不正なデータ(E_VOL_ID_Cが存在しない or 先頭にある)場合は何もしない
        if (cliHeaderIndexEvolId <= 0 || !elements[cliHeaderIndexEvolId - 1].equals("PRODUCT_ID")) {
            // A rejected header leaves columns empty, so every data row becomes a blank model.
            return;
        }

        CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
        int cnt = 0;
        for (int i = 0; i < elements.length; i++) {
            String cliKey = elements[i];
            // E_VOL_ID_C takes no column number, which matches the rows after parseResource drops
            // that position.
            if (cliKey.equals("E_VOL_ID_C")) {
                continue;
            }
            CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
            if (rel != null) {
                // cnt advances only for keys the mapping recognises, so an unmapped key takes no
                // column slot.
                columns.put(cnt, rel);
                ++cnt;
            }
        }
        // Example: the header PORT LUN PRODUCT_ID E_VOL_ID_C X Y gives a length of 6, a product ID
        // index of 2, and 2 columns after E_VOL_ID_C.
        cliHeaderlength = elements.length;
        cliHeaderIndexProductId = cliHeaderIndexEvolId - 1;
        lengthAfterEvolId = cliHeaderlength - cliHeaderIndexEvolId - 1; //後ろから見るための値(E_VOL_ID_Cがあるため-1)
    }

    /**
     * データ内容を解析します。
     *
     * @param line データ内容
     * @return リソース
     * @throws RestException REST例外
     */
    private E parseResource(String line) throws RestException {
        E resource = mapping.newInstnace();
        if(columns.size() == 0) {
            return resource;
        }
        String[] elements = line.split("[\\s]+");
        final int indexProductId = cliHeaderIndexProductId;
        //スペースを含むProductIDの解析
        for (int i = indexProductId + 1; i < elements.length - lengthAfterEvolId; i++) {
            // Every token between the PRODUCT_ID position and the last lengthAfterEvolId tokens is
            // appended to the product ID. With the header above, the 6-token row p l OPEN V x y
            // joins index 3 into OPEN V at index 2.
            elements[indexProductId] = elements[indexProductId].concat(" ").concat(elements[i]);
        }

        //スペースを含むProductIDが見つかった場合に、以降のindexを調整
        for (int i = elements.length - lengthAfterEvolId; i < elements.length; i++) {
            // Moves the trailing columns left by the count of extra tokens plus one. For that row
            // the shift is 1 + (6 - 6) = 1, so x and y land at indices 3 and 4.
            elements[i - (1 + (elements.length - cliHeaderlength))] = elements[i];
        }

        //ヘッダー長に合わせて整形
        elements = Arrays.copyOf(elements, cliHeaderlength - 1);

        // The example row is now p, l, OPEN V, x, y: five entries matching columns 0 to 4.
        // Positions without a relation are skipped.
        for (int i = 0; i < elements.length; i++) {
            CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);
            if (rel != null) {
                // The relation converts the text, and its accessor writes the value into the
                // model.
                Object valueObj = rel.convert(elements[i]);
                rel.getAccessor().setValue(resource, valueObj);
            }
        }
        return resource;
    }

    /**
     * コマンドの結果から適切なエラーメッセージを出力します。
     *
     * @param ret コマンドの結果
     * @return エラーメッセージ
     */
    @Override
    public String getErrorMessage(ProcessResult ret) {
        // Return values 0xbf and 0xed get fixed texts followed by the SSB lines collected in
        // handle. Any other value falls back to the base message.
        switch(ret.getReturnValue()){
            case 0xbf:
                return "[EX_EXMULT] The number of operations executed in the storage system has reached the upper limit. Try again later."
                            + "\n" + errorMessages;
            case 0xed:
                return "[EX_CMDIOE] Control command I/O error" + "\n" + errorMessages;

        }
        return super.getErrorMessage(ret);
    }
}
