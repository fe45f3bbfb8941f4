/*
 * Translates a raidcom command line into raidcfg form using rules looked up in a ConvertTable, and
 * wraps a line parser so the converted command's output is mapped back. convertCommandLine renames
 * the executable and tokenises the remaining arguments into parameter names and values. It finds
 * the command alias from the first two tokens and enforces the prohibit rules. It then rewrites
 * each parameter and its values through the parameter alias, conversion rule and value alias
 * tables. createCommandResultConverter returns a parser that keeps per-output state in three
 * holders and sends each line through RaidComUtil.handle. Invalid input ends in an Assert failure
 * rather than a partial result.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.Pair;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;

public class RaidComToRaidCfgConverter {

    /**
     * CommandToken
     */
    public static class CommandToken {

        /**
         * Tokens starting with "-" are InParamName; every other token is InValue.
         */
        public static enum Kind {
            InParamName, InValue
        }

        final private Kind kind;

        final private String value;

        public CommandToken(Kind kind, String value) {
            super();
            this.kind = kind;
            this.value = value;
        }

        public Kind getKind() {
            return kind;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return StringUtil.toString(this);
        }
    }

    /**
     * First tokens that are accepted even though no command alias matches them.
     */
    private static String SPECIAL_RULE[] = { "-login", "-logout", "-logins", };

    final private ConvertTable table;

    public RaidComToRaidCfgConverter(ConvertTable table) {
        this.table = table;
    }

    public ConvertTable getConvertTable() { return this.table; }

    /**
     * Returns the given parser unchanged when cmdAlias is null or the table has no index or value
     * aliases for it. Otherwise every call builds a new wrapper with fresh state, so one wrapper
     * should serve the output of one command.
     */
    public ICliLineParser createCommandResultConverter(CmdAlias cmdAlias, ICliLineParser parser) {

        // if cmdAlias is null, then return the parser unchanged
        if (cmdAlias == null) {
            return parser;
        }

        List<RetIndexAlias> indexCandidates = this.table.findRetIndexAlias(cmdAlias);
        List<RetValueAlias> valueCandidates = this.table.findRetValueAlias(cmdAlias);

        if (indexCandidates.isEmpty() && valueCandidates.isEmpty()) {
            return parser;
        }
        return new ICliLineParser() {

            // Set after the first non-empty line, which fixes the layout for all later lines.
            final private MutableBoolean isInit = new MutableBoolean(false);

            final private MutableBoolean isVertical = new MutableBoolean(false);

            // vertical index aliases found in the first line
            final private List<RetIndexAlias> verticals = new ArrayList<RetIndexAlias>();

            @Override
            public void handle(String line, int lineNumber) throws RipException {

                RaidComUtil.handle(line, lineNumber, parser, indexCandidates, valueCandidates, isInit, isVertical,
                        verticals);
            }

            @Override
            public void errorHandle(String line, int lineNumber) throws RipException {

                // Error lines go through the same conversion and reach the wrapped parser's
                // handle, not its errorHandle.
                handle(line, lineNumber);
            }
        };
    }

    /**
     * Converts command line from raidcom to raidcfg.<br>
     *
     * @param command
     * @return
     */
    public Pair<CmdAlias, List<String>> convertCommandLine(List<String> command) {

        // Requires the executable plus at least two more elements.
        Assert.check(2 < command.size());

        List<String> builder = new ArrayList<String>();

        {
            String exe = command.get(0);
            // Only the last occurrence is replaced, so "/opt/raidcom/bin/raidcom" becomes
            // "/opt/raidcom/bin/raidcfg".
            int index = exe.lastIndexOf("raidcom");
            Assert.check(0 <= index);
            exe = exe.substring(0, index) + "raidcfg" + exe.substring(index + "raidcom".length());

            builder.add(exe);
        }

        List<CommandToken> tokens = parseCommand(command);

        // Counted after splitting, since one list element can hold several space-separated tokens.
        Assert.check(2 <= tokens.size(), "raidcom command line is not valid. A # of args is not enough.");

        CommandToken inActName = tokens.get(0);
        CommandToken inObjName = tokens.get(1);

        CmdAlias cmdAlias = this.table.findCmdAlias(inActName.getValue(), inObjName.getValue());
        if (cmdAlias == null) {
            // With no alias, only a SPECIAL_RULE first token escapes the Assert.check(false)
            // below; any other unknown command fails.
            loop: {
                for (String special : SPECIAL_RULE) {
                    if (inActName.getValue().equals(special)) {
                        break loop;
                    }
                }
                Assert.check(false);
            }
            // Two empty placeholders shift, for example, "-login" to index 2, so it is converted
            // as an ordinary parameter. In this case the returned pair carries a null alias.
            tokens.add(0, new CommandToken(CommandToken.Kind.InParamName, ""));
            tokens.add(1, new CommandToken(CommandToken.Kind.InValue, ""));

        } else {

            Assert.check(cmdAlias.getInCommand().equals("ProvInCommandType3"), "unsupported command");

            add(builder, cmdAlias.getOutActName());
            add(builder, cmdAlias.getOutObjName());

            {
                Prohibit prohibit = this.table.findProhibit(cmdAlias);
                if (prohibit != null) {
                    // An attrib of 0 means the parameter must appear: error stays true unless some
                    // InParamName token equals the palias. An attrib of 1 means the parameter must
                    // not appear, and any match fails at once.
                    for (Prohibit.ProhibitElem pname : prohibit.getPname()) {
                        boolean error = false;
                        for (CommandToken token : tokens) {
                            if (pname.getAttrib() == 0) {
                                error = true;
                                if (token.getKind() == CommandToken.Kind.InParamName) {
                                    if (token.getValue().equals(pname.getPalias())) {
                                        error = false;
                                        break;
                                    }
                                }

                            } else if (pname.getAttrib() == 1) {
                                if (token.getKind() == CommandToken.Kind.InParamName) {
                                    if (token.getValue().equals(pname.getPalias())) {
                                        Assert.fail();
                                    }
                                }
                            }
                        }
                        Assert.check(!error);
                    }
                }
            }
        }

        // Conversion is needed only when there are tokens beyond the action and object at indexes
        // 0 and 1.
        if (2 < tokens.size()) {
            convertInParamName(builder, tokens);
        }

        return new Pair<CmdAlias, List<String>>(cmdAlias, builder);
    }

    /**
     * Walks the tokens from index 2 and expects each step to start on a parameter name, whose
     * values are consumed by convertInParamValue. An unknown parameter name stops the whole walk,
     * and the remaining tokens are left out of builder.
     */
    private void convertInParamName(List<String> builder, List<CommandToken> tokens) {

        for (int i = 2; i < tokens.size(); i++) {

            CommandToken token = tokens.get(i);

            ParamAlias alias = null;

            if (token.getKind() == CommandToken.Kind.InParamName) {

                Pair<ParamAlias, String> paramAliasInfo = this.table.findParamAlias(token.getValue());
                if (paramAliasInfo == null) {
                    return;
                }

                // output the converted parameter name
                add(builder, paramAliasInfo.getFirst().getOutParamValue());

                // current parameter alias
                alias = paramAliasInfo.getFirst();

                String inParamCategory = paramAliasInfo.getFirst().getInParamCategory();

                String aliasName = paramAliasInfo.getSecond();

                // Skips past the values already converted, so the next iteration lands on the next
                // parameter name.
                i += convertInParamValue(builder, inParamCategory, aliasName, tokens, i);

            } else {
                // Reached when a value token is left over, for example when a rule ends without
                // consuming the values that follow its parameter.
                Assert.fail();
            }

            // - insert out commands
            List<ParamAlias.ChangePosition> poses = alias.getChangePositions();
            if (alias != null && poses != null) {
                for (ParamAlias.ChangePosition out : poses) {

                    String outData = StringUtils.defaultString(out.getOutData());

                    if (outData.contains("%")) {
                        i++;
                        if (i < tokens.size()) {
                            CommandToken next = tokens.get(i);
                            builder.add(next.getValue());

                        } else {
                            Assert.fail();
                        }
                    } else {
                        if (!outData.isEmpty()) {
                            builder.add(outData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the values following the parameter at index i and returns how many tokens it
     * consumed, which the caller adds to its index.
     */
    private int convertInParamValue(List<String> builder, String inParamCategory, String alias,
            List<CommandToken> tokens, int i) {

        final int FLAG_A = 1;
        final int FLAG_B = 2;

        ConvRule convRule = this.table.findConvRule(inParamCategory);
        Assert.check(convRule != null, "CONVRULE is not found.");

        // Counts only the unbroken run of InValue tokens right after the parameter name.
        int numOfFollowingsInValue = 0;
        for (int j = i + 1; j < tokens.size(); j++) {
            if (tokens.get(j).getKind() == CommandToken.Kind.InValue) {
                numOfFollowingsInValue++;
            } else {
                break;
            }
        }

        // handle instance value
        if ((convRule.getSpecialAttrib() & 4) != 0) {
            if (numOfFollowingsInValue != 0) {
                Assert.fail("Invalid");
            }

            for (String dict : ConvertTable.INST_NUM_TABLE) {
                if (dict.equals(alias)) {
                    CommandToken token = tokens.get(i);
                    String diff = token.getValue().substring(dict.length());
                    if (NumberUtils.isCreatable(diff)) {
                        add(builder, token.getValue());
                        return 0;
                    }
                }
            }
            Assert.fail("Invalid");
        }

        // '1' falls through to '+', so it requires exactly one value. '+' requires at least one,
        // '*' and '-' accept any count, and '0' requires none. Any other character converts no
        // values and returns 0.
        switch (convRule.getNumValues()) {
            case '1':
                Assert.check(numOfFollowingsInValue == 1, "Invalid");
            case '+':
                Assert.check(1 <= numOfFollowingsInValue, "Invalid");
                break;
            case '*':
            case '-':
                break;
            case '0':
                Assert.check(numOfFollowingsInValue == 0, "Invalid");
                return 0;
            default:
                return 0;
        }

        String inValueCategory = convRule.getInValueCategory();

        int loop;
        int flag = 0;
        // Each value is replaced by its value alias when one exists; otherwise it goes through
        // changeInValue.
        for (loop = 0; loop < numOfFollowingsInValue; loop++) {

            String value = tokens.get(i + loop + 1).getValue();

            // Bit 1 of the special attribute rejects values that contain "-".
            if (value.contains("-")) {
                if ((convRule.getSpecialAttrib() & 1) != 0) {
                    Assert.fail("Unsupported");
                }
            }

            ValueAlias valueAlias = this.table.findValueAlias(inValueCategory, value);
            if (valueAlias != null) {
                add(builder, valueAlias.getOutValue());

            } else {
                // 16進 XX:XX形式の値を0x表記に変換
                value = changeInValue(convRule, value);
                add(builder, value);
            }

            flag |= FLAG_A;

            if ((flag & FLAG_B) != 0) {
                break;
            }
        }

        // flag is 1 after at least one value and 0 when there were none.
        Assert.check(flag != 3); // FLAG_AとFLAG_Bは排他
        if (flag == FLAG_A) {
            Assert.check(loop == numOfFollowingsInValue);
        } else if (flag == FLAG_B) {
            Assert.check(1 == numOfFollowingsInValue);
        }

        return numOfFollowingsInValue;
    }

    /**
     * Converts colon-separated hex to 0x form only when bit 2 is set and the value has ":" but no
     * "-". Only one leading zero is stripped, so "01:0A" gives "0x10a" and "00:10" gives "0x010".
     */
    private String changeInValue(ConvRule convRule, String value) {

        if (value.contains(":")) {
            if (!value.contains("-")) {
                if ((convRule.getSpecialAttrib() & 2) != 0) {
                    // 16進 XX:XXのマッピング
                    // 01:00 -> 0100 -> 0x100

                    value = value.replace(":", "");
                    if (value.startsWith("0")) {
                        value = value.substring(1);
                    }
                    value = "0x" + value.toLowerCase();
                }
            }
        }
        return value;
    }

    /**
     * Element 0, the executable, is skipped. The others are split on single spaces and empty
     * pieces are dropped, so "a  b" yields two tokens.
     */
    private List<CommandToken> parseCommand(List<String> command) {
        List<CommandToken> ret = new ArrayList<CommandToken>();

        // skip routine command name (command.get(0))

        for (int i = 1; i < command.size(); i++) {

            String[] record = command.get(i).split(" ");

            for (String token : record) {

                if (StringUtils.isEmpty(token)) {
                    continue;
                }

                if (token.startsWith("-")) {
                    ret.add(new CommandToken(CommandToken.Kind.InParamName, token));
                } else {
                    ret.add(new CommandToken(CommandToken.Kind.InValue, token));
                }
            }
        }

        return ret;
    }

    /**
     * Alias outputs containing spaces become several separate arguments.
     */
    private void add(List<String> builder, String param) {
        builder.addAll(Arrays.asList(param.split(" ")));
    }

}
