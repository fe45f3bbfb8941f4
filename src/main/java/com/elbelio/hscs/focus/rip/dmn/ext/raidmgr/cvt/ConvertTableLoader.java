/*
 * Parses a sectioned, comma-separated text file into the tables of one ConvertTable, which
 * getTable exposes. load reads the lines in order, skips those starting with "#", and tracks the
 * current section in a Table state. Each section parser does one of two things: it recognises the
 * next section's header and returns the new state, or it turns the line into one entry, appends it
 * to the matching table list and returns its own state. Sections are therefore recognised only in
 * a fixed order, from CMDALIAS through REQUIREPARAMNAME. Repeated load calls keep appending to the
 * same table.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang3.StringUtils;

public class ConvertTableLoader {

	/**
	 * Parser states: NONE means no header has been seen yet, and each other value names the
	 * section whose data lines are being read.
	 */
	private enum Table {
		NONE, CMDALIAS, PARAMALIAS, VALUEALIAS, CONVRULE, RESULTINDEXSALIAS, RESULTVALUESALIAS, REQUIREPARAMNAME
	}

	/**
	 * Filled incrementally by every load call and never replaced, so getTable always returns the
	 * same accumulating instance.
	 */
	private ConvertTable table = new ConvertTable();
	/**
	 * Character encoding name passed to FileUtils.lineIterator for every file loaded.
	 */
	private String encode;

	public ConvertTableLoader(String encode) {
		this.encode = encode;
	}

	public ConvertTable getTable() {
		return table;
	}

	public void load(File input) throws IOException {
		LineIterator lines = FileUtils.lineIterator(input, encode);
		Table m = Table.NONE;

		while (lines.hasNext()) {
			String line = lines.nextLine();

			// Only "#" in the first column marks a comment; a "#" line with leading whitespace is
			// treated as data.
			if (line.startsWith("#")) {
				continue;
			}

			// Each handler receives the whole line and decides the next state, so a header that
			// appears out of order is read as a data line of the current section; in NONE every
			// line other than exactly "CMDALIAS" is ignored.
			switch (m) {
			case NONE:
				if (line.equals("CMDALIAS")) {
					m = Table.CMDALIAS;
				}
				break;
			case CMDALIAS:
				m = CliConv_CmdAliasTbl_CreateHP(line);
				break;
			case PARAMALIAS:
				m = CliConv_ParamAliasTbl_Create(line);
				break;
			case VALUEALIAS:
				m = CliConv_ValueAliasTbl_Create(line);
				break;
			case CONVRULE:
				m = CliConv_RuleAliasTbl_Create(line);
				break;
			case RESULTINDEXSALIAS:
				m = CliConv_ResultiAliasTbl_Create(line);
				break;
			case RESULTVALUESALIAS:
				m = CliConv_ResultvAliasTbl_Create(line);
				break;
			// REQUIREPARAMNAME has no following header, so every remaining non-comment line
			// becomes a Prohibit entry.
			case REQUIREPARAMNAME:
				m = CliConv_ProhibitTbl_Create(line);
				break;
			}
		}
	}

	/**
	 * Maps the first nine comma-separated fields by position; extra fields are ignored and missing
	 * ones leave their setters uncalled. StringTokenizer drops empty tokens, so an empty field
	 * shifts later fields down one position, and an empty line adds an entry with no fields set.
	 */
	private Table CliConv_CmdAliasTbl_CreateHP(String line) {
		if (line.equals("PARAMALIAS")) {
			return Table.PARAMALIAS;
		}

		CmdAlias entry = new CmdAlias();
		int c = 0;
		StringTokenizer st = new StringTokenizer(line, ",");

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0: // InAct=xxx
				entry.setInActName(fetchRight(token, true));
				break;

			case 1: // InObj=xxxx
				entry.setInObjName(fetchRight(token, true));
				break;

			case 2: // &lt;InComm&gt;
				entry.setInCommand(fetchValueWithinBracket(token));
				break;

			case 3: // &lt;OutComm&gt;
				entry.setOutCommand(fetchValueWithinBracket(token));
				break;

			case 4: // OutAct=xxx
				entry.setOutActName(fetchRight(token, true));
				break;

			case 5: // OutObj=xxx
				entry.setOutObjName(fetchRight(token, true));
				break;

			case 6: // OutCFormat=xxx
				entry.setOutCmdFormat(fetchRight(token, false));
				break;

			case 7: // OutPType=xxx
				entry.setOutPrmType(fetchRight(token, false));
				break;

			case 8: // syslog=xxx
				// Only the exact text "on" after "=" turns syslog output on; any other value,
				// including "ON", turns it off.
				entry.setSyslogOutput((fetchRight(token, false).equals("on")));
				break;

			}
			c++;
		}
		table.cmdAliasTable.add(entry);

		return Table.CMDALIAS;
	}

	/**
	 * Field 0 is the category and field 1 the output value, both stored raw with no "=" stripping;
	 * every later field is an input alias. A field containing "%" is split on spaces into
	 * positional terms. Example: output "-ldev_id %1" stores "-ldev_id" as the output value and
	 * the change positions [out "-ldev_id", out "%1"]; a later alias "-ldev %1" adds "-ldev" to
	 * the aliases and sets those positions' in data to "-ldev" and "%1".
	 */
	private Table CliConv_ParamAliasTbl_Create(String line) {
		if (line.equals("VALUEALIAS")) {
			return Table.VALUEALIAS;
		}

		ParamAlias entry = new ParamAlias();
		int c = 0;
		StringTokenizer st = new StringTokenizer(line, ",");
		List<String> alias = new ArrayList<String>();
		List<ParamAlias.ChangePosition> poses = new ArrayList<ParamAlias.ChangePosition>();

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0: // InPCateg= xxxxxxxx -> 左
				entry.setInParamCategory(token);
				break;

			case 1: // OutPValue="XXXXXXXX
				if (token.contains("%")) { // 発見したらout側に移す
					String[] terms = token.split(" ");
					Assert.check(terms.length > 1);

					String first = terms[0];
					Assert.check(first.startsWith("-"));
					entry.setOutParamValue(first);
					// The first term also becomes a change position, so position 0 pairs the two
					// option names and the placeholders start at index 1.
					for (int i = 0; i < terms.length; i++) {
						ParamAlias.ChangePosition pos = new ParamAlias.ChangePosition();
						pos.setOutData(terms[i]);
						if (terms[i].startsWith("%")) {
							Assert.check(terms[i].length() == 2);
						}
						poses.add(pos);
					}
				} else {
					entry.setOutParamValue(token);
				}
				break;

			default: // XXXXXXXX=
				// リストに入っていく
				// %1が確認できるようになったらポジションを移す

				if (token.contains("%")) { // 発見したらin側に移す
					// Input-side placeholders are matched only after the output field has built
					// the positions list. Terms are paired with positions by index, and a second
					// such alias overwrites the earlier in data.
					Assert.check(poses.size() != 0);
					String[] terms = token.split(" ");

					// Out Value
					String first = terms[0];
					Assert.check(first.startsWith("-"));
					alias.add(first);

					// insert
					for (int i = 0; i < terms.length; i++) {
						poses.get(i).setInData(terms[i]);
						if (terms[i].startsWith("%")) {
							Assert.check(terms[i].length() == 2);
						}
					}
				} else {
					alias.add(token);
				}
				break;
			}
			c++;
		}

		entry.setAlias(alias);
		entry.setChangePositions(poses);
		table.paramAliasTable.add(entry);

		return Table.PARAMALIAS;
	}

	/**
	 * Same positional layout as the parameter table without placeholder handling: category, output
	 * value, then any number of input aliases, all stored raw.
	 */
	private Table CliConv_ValueAliasTbl_Create(String line) {
		if (line.equals("CONVRULE")) {
			return Table.CONVRULE;
		}

		ValueAlias entry = new ValueAlias();
		int c = 0;
		StringTokenizer st = new StringTokenizer(line, ",");
		List<String> alias = new ArrayList<String>();

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0: // InVCateg=xxx
				entry.setInValueCategory(token);
				break;

			case 1: // OutPValue="XXXXXXXX
				entry.setOutValue(token);
				break;

			default: // XXXXXXXX=
				alias.add(token);
				break;
			}
			c++;
		}

		entry.setAlias(alias);
		table.valueAliasTable.add(entry);

		return Table.VALUEALIAS;
	}

	/**
	 * Splits on ":" into a parameter category and a value category, then strips up to four
	 * trailing marker characters from the value category to derive the value count and the
	 * attribute bits.
	 */
	private Table CliConv_RuleAliasTbl_Create(String line) {
		if (line.equals("RESULTINDEXSALIAS")) {
			return Table.RESULTINDEXSALIAS;
		}

		ConvRule entry = new ConvRule();
		int c = 0;
		StringTokenizer st = new StringTokenizer(line, ":");

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0:
				entry.setInParamCategory(token);
				break;

			case 1:
				entry.setInValueCategory(token);
				break;

			}
			c++;
		}

		/*
		 * Vの末尾の特殊文字(+ * - $ ?)を後ろから最大4文字まで解析する
		 */
		int i = 1; // 末尾からの文字位置
		String inValueCategory = entry.getInValueCategory();
		String inParamCategory = entry.getInParamCategory();
		int specialAttrib = 0;
		char numValues = '0';

		// The value category "none" skips the scan and keeps count '0' and attributes 0.
		if (!inValueCategory.equals("none")) {
			int lengthi = inValueCategory.length();
			// lengthi stays the original length, so substring(0, lengthi - i) removes one more
			// character per step. The loop ends after four characters or at the start of the
			// string; setting i to 4 makes the following i++ end it early.
			while ((0 <= lengthi - i) && (i < 5)) {
				char ch = inValueCategory.charAt(lengthi - i);

				switch (ch) {
				case '+':
				case '*':
					numValues = ch;
					inValueCategory = inValueCategory.substring(0, lengthi - i);
					// Stopping once the stripped value equals the parameter category keeps the
					// count set by the marker; otherwise the next plain character reaches default
					// and resets the count to '1'. Example: with parameter "ldev", value "ldev*"
					// gives value "ldev" and count '*', but value "port*" ends as "port" with
					// count '1'.
					if (inValueCategory.equals(inParamCategory)) {
						i = 4;
					}
					break;

				// Example: with parameter "ldev" and value "ldev-$", '$' gives "ldev-" with bit
				// 0x2, then '-' gives "ldev" with bits 0x3 and count '1', and the match with the
				// parameter category ends the scan.
				case '-':
					numValues = '1';
					inValueCategory = inValueCategory.substring(0, lengthi - i);
					specialAttrib |= 0x1;
					if (inValueCategory.equals(inParamCategory)) {
						i = 4;
					}
					break;

				case '$':
					numValues = '1';
					inValueCategory = inValueCategory.substring(0, lengthi - i);
					specialAttrib |= 0x2;
					if (inValueCategory.equals(inParamCategory)) {
						i = 4;
					}
					break;

				case '?':
					numValues = '0';
					inValueCategory = inValueCategory.substring(0, lengthi - i);
					// Assignment rather than OR, so '?' replaces any bits set by markers read
					// before it.
					specialAttrib = 0x4;
					if (inValueCategory.equals(inParamCategory)) {
						i = 4;
					}
					break;

				// Any character other than a marker ends the scan, so a value with no marker gets
				// count '1'.
				default:
					numValues = '1';
					i = 4;
					break;
				}
				i++;
			}

			// 例外処理
			// 抑制引数の場合は特殊文字は出ないはずなので、一括する
			if ((specialAttrib & 0x4) != 0) {
				// Markers read after a '?' may have changed the count or added bits, so both are
				// reset here.
				numValues = '0';
				specialAttrib = 0x4;
			}
		}

		entry.setInParamCategory(inParamCategory);
		entry.setInValueCategory(inValueCategory);
		entry.setSpecialAttrib(specialAttrib);
		entry.setNumValues(numValues);
		table.convRuleTable.add(entry);

		return Table.CONVRULE;
	}

	/**
	 * Fields 0 to 3 are stored raw. Field 4 is held until field 5 arrives, so the output index can
	 * be right-padded with spaces to the input index's length. Example: output "LDEV" and input
	 * "LDEV_ID" give "LDEV   ". When the output is longer, StringUtils.repeat gets a negative
	 * count and returns "", leaving the output unchanged.
	 */
	private Table CliConv_ResultiAliasTbl_Create(String line) {
		if (line.equals("RESULTVALUESALIAS")) {
			return Table.RESULTVALUESALIAS;
		}

		RetIndexAlias entry = new RetIndexAlias();
		int c = 0;
		StringTokenizer st = new StringTokenizer(line, ",");
		String workbuff = null;

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0: // InAct=xxxx
				entry.setInActName(token);
				break;

			case 1: // InObj=xxxx
				entry.setInObjName(token);
				break;

			case 2: // InCmd=xxxx
				entry.setInCmdForm(token);
				break;

			case 3: // Tag=xxx
				entry.setTagIndex(token);
				break;

			case 4: // OutIndex=
				workbuff = token;
				break;

			case 5: // InIndex=
				entry.setInIndex(token);

				int diff = token.length() - workbuff.length();
				entry.setOutIndex(workbuff + (StringUtils.repeat(" ", diff)));
				workbuff = null;
				break;

			}
			c++;
		}

		// Set only when the line ended after field 4; in that case the output index is kept
		// without padding.
		if (workbuff != null) {
			entry.setOutIndex(workbuff);
		}

		table.retIndexAliasTable.add(entry);

		return Table.RESULTINDEXSALIAS;
	}

	/**
	 * Mirrors the index table with the roles swapped: field 3 is the input value, padded with
	 * spaces to the length of the output value in field 4. Example: input "On" and output "Enable"
	 * give "On    ".
	 */
	private Table CliConv_ResultvAliasTbl_Create(String line) {
		if (line.equals("REQUIREPARAMNAME")) {
			return Table.REQUIREPARAMNAME;
		}

		RetValueAlias entry = new RetValueAlias();
		int c = 0;
		String workbuff = null;
		StringTokenizer st = new StringTokenizer(line, ",");

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0: // InAct=xxxx
				entry.setInActName(token);
				break;

			case 1: // InObj=xxxx
				entry.setInObjName(token);
				break;

			case 2: // Categ=xxxx
				entry.setCategname(token);
				break;

			case 3: // InValue=
				workbuff = token;
				break;

			case 4: // OutValue=
				entry.setOutValue(token);

				int diff = token.length() - workbuff.length();
				entry.setInValue(workbuff + (StringUtils.repeat(" ", diff)));
				workbuff = null;
				break;

			}
			c++;
		}

		// With no out value field, the in value is kept unpadded.
		if (workbuff != null) {
			entry.setInValue(workbuff);
		}

		table.retValueAliasTable.add(entry);

		return Table.RESULTVALUESALIAS;
	}

	/**
	 * Fields 0 and 1 are the action and the object, and every later field becomes one
	 * ProhibitElem. No header is checked here, so once this state is reached it never changes.
	 */
	private Table CliConv_ProhibitTbl_Create(String line) {
		Prohibit entry = new Prohibit();
		int c = 0;
		StringTokenizer st = new StringTokenizer(line, ",");
		List<Prohibit.ProhibitElem> pname = new ArrayList<Prohibit.ProhibitElem>();

		while (st.hasMoreTokens()) {
			String token = st.nextToken();

			switch (c) {
			case 0: // InAct=xxxx
				entry.setInActName(token);
				break;

			case 1: // InObj=xxxxxx
				entry.setInObjName(token);
				break;

			default:
				// StringTokenizer never yields empty tokens, so charAt(0) always has a character
				// to read. Example: "!ldev" gives attribute 0x1 and alias "ldev", while "ldev"
				// leaves the attribute at its default.
				Prohibit.ProhibitElem elem = new Prohibit.ProhibitElem();
				// !があったら属性ビット立てて、alias取り出す
				if (token.charAt(0) == '!') {
					// 先頭の!を消す
					elem.setAttrib(0x1);
					token = token.substring(1, token.length());
				}
				elem.setPalias(token);
				pname.add(elem);
				break;
			}
			c++;
		}

		entry.setPname(pname);
		table.prohibitTable.add(entry);

		return Table.REQUIREPARAMNAME;
	}

	// <****>が前提条件。それ以外の場合は知らん
	private static String fetchValueWithinBracket(String bracketStatement) {
		// Removes every "<" and ">" anywhere in the token, not just at the ends; for example,
		// "<get ldev>" becomes "get ldev".
		return bracketStatement.replace("<", "").replace(">", "");
	}

	// [hoge,hoge]=[hoge,fuga]みたいな文字列に対し、=より右側を取り出す
	private static String fetchRight(String equalsStatement, boolean deleteQuote) {
		// Quotes are removed before splitting, and only the piece between the first and second "="
		// is returned. For example, InAct="add" yields add, and a=b=c yields b.
		if (deleteQuote) {
			equalsStatement = equalsStatement.replace("\"", "");
		}
		return equalsStatement.split("=")[1];
	}

}
