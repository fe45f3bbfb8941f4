/*
 * Holds the rule tables that drive conversion of RAID Manager commands and their results, as
 * public lists the caller fills, and answers lookups against them. Every lookup scans a list in
 * order. Single-row finders return the first match or null, while result finders collect every
 * match. The prohibit and result finders take a CmdAlias and match on its input action and object
 * names. toString dumps all tables for logging.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 
 * このクラスはRAID Managerコマンドを変換するテーブルを保持するクラスです。
 *
 */
public class ConvertTable {

	public static final String[] INST_NUM_TABLE = {"-I", "-IH", "-IM", "-ITC", "-ISI"}; 

	/**
	 * コマンド変換テーブルです。
	 */
	public List<CmdAlias> cmdAliasTable = new ArrayList<CmdAlias>();
	/**
	 * パラメータ変換テーブルです。
	 */
	public List<ParamAlias> paramAliasTable = new ArrayList<ParamAlias>();
	/**
	 * 値変換テーブルです。
	 */
	public List<ValueAlias> valueAliasTable = new ArrayList<ValueAlias>();
	public List<ConvRule> convRuleTable = new ArrayList<ConvRule>();
	public List<RetIndexAlias> retIndexAliasTable = new ArrayList<RetIndexAlias>();
	public List<RetValueAlias> retValueAliasTable = new ArrayList<RetValueAlias>();
	public List<Prohibit> prohibitTable = new ArrayList<Prohibit>();

	public ConvertTable() {
	}

	/**
	 * Row values are compared with equals, so a row with a null input action or object name throws
	 * NullPointerException; a null argument just never matches.
	 */
	public CmdAlias findCmdAlias(String inActName, String inObjName) {
		for (CmdAlias cmdAlias : this.cmdAliasTable) {
			if (!cmdAlias.getInActName().equals(inActName)) {
				continue;
			}
			if (!cmdAlias.getInObjName().equals(inObjName)) {
				continue;
			}
			return cmdAlias;
		}
		return null;
	}

	/**
	 * 引数の文字列に一致するPARAMALIASの定義を検索します。
	 * 別名が引数の先頭に一致し、その後ろが末尾または数字である場合に一致とみなします。
	 * 引数がパラメータカテゴリ名と一致する定義がなく、別名にも一致しない場合は例外となります。
	 * @param aliasName コマンドの文字列
	 * @return ParamAliasオブジェクトと一致した別名のペア。別名に一致しない場合はnull
	 */
	public Pair<ParamAlias, String> findParamAlias(String aliasName) {
		// This is set when the argument equals some row's parameter category. That is not a match;
		// it only decides whether a miss returns null or fails.
		boolean cliStatusOn = false;
		for (ParamAlias paramAlias : this.paramAliasTable) {
			if (paramAlias.getInParamCategory().equals(aliasName)) {
				cliStatusOn = true;
				continue;
			}
			for (String name : paramAlias.getAlias()) {
				// Example: alias "-I" matches "-I" exactly and matches "-I12" because '1' follows
				// it. It does not match "-IH5", since 'H' is no digit, so that argument can still
				// reach a later row listing "-IH".
				if (aliasName.startsWith(name)) {
					if (name.length() == aliasName.length()) {
						return new Pair<ParamAlias, String>(paramAlias, name);
					}
					char c = aliasName.charAt(name.length());
					if (CharUtils.isAsciiNumeric(c)) {
						return new Pair<ParamAlias, String>(paramAlias, name);
					}
				}
			}
		}
		if (!cliStatusOn) {
			throw Assert.fail("PARAMALIAS is not found.");
		}
		return null;
	}

	public ConvRule findConvRule(String inParamCategory) {
		for (ConvRule convRule : this.convRuleTable) {
			if (convRule.getInParamCategory().equals(inParamCategory)) {
				return convRule;
			}
		}
		return null;
	}

	/**
	 * Only rows of the given value category count; the first of them that lists the value among
	 * its aliases wins.
	 */
	public ValueAlias findValueAlias(String inValueCategory, String value) {
		for (ValueAlias valueAlias : this.valueAliasTable) {
			if (valueAlias.getInValueCategory().equals(inValueCategory)) {
				for (String name : valueAlias.getAlias()) {
					if (name.equals(value)) {
						return valueAlias;
					}
				}
			}
		}
		return null;
	}

	public Prohibit findProhibit(CmdAlias cmdAlias) {
		String inActName = cmdAlias.getInActName();
		String inObjName = cmdAlias.getInObjName();
		for (Prohibit entry : this.prohibitTable) {
			// StringUtils.equals treats two nulls as equal, so a row without an object name
			// matches a command alias that also has none.
			if (StringUtils.equals(inActName, entry.getInActName())
				 && StringUtils.equals(inObjName, entry.getInObjName())) {
				return entry;
			}
		}
		return null;
	}

	public List<RetIndexAlias> findRetIndexAlias(CmdAlias cmdAlias) {
		String inActName = cmdAlias.getInActName();
		String inObjName = cmdAlias.getInObjName();
		String outCmdFormat = cmdAlias.getOutCmdFormat();

		List<RetIndexAlias> ret = new ArrayList<RetIndexAlias>();
		for (RetIndexAlias entry : this.retIndexAliasTable) {
			// A row is kept when three things hold: the action and object names match, the alias's
			// output format is "both" or equals the row's input command form, and the input and
			// output indexes differ. Identity mappings are therefore dropped.
			if (StringUtils.equals(inActName, entry.getInActName())
					&& StringUtils.equals(inObjName, entry.getInObjName())
					&& (StringUtils.equals(outCmdFormat, "both") || StringUtils.equals(outCmdFormat, entry.getInCmdForm()))
					&& !StringUtils.equals(entry.getInIndex(), entry.getOutIndex())) {
				ret.add(entry);
			}
		}
		return ret;
	}

	public List<RetValueAlias> findRetValueAlias(CmdAlias cmdAlias) {
		String inActName = cmdAlias.getInActName();
		String inObjName = cmdAlias.getInObjName();

		List<RetValueAlias> ret = new ArrayList<RetValueAlias>();
		for (RetValueAlias entry : this.retValueAliasTable) {
			if (StringUtils.equals(inActName, entry.getInActName())
					&& StringUtils.equals(inObjName, entry.getInObjName())
					&& !StringUtils.equals(entry.getInValue(), entry.getOutValue())) {
				ret.add(entry);
			}
		}

		// Rows are sorted by ascending length of the input value, e.g. "ab" before "abc".
		// Collections.sort is stable, so rows of equal length keep their table order.
		Collections.sort(ret, new Comparator<RetValueAlias>() {
			@Override
			public int compare(RetValueAlias o1, RetValueAlias o2) {
				return o1.getInValue().length() - o2.getInValue().length();
			}
		});
		
		return ret;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		append(builder, "CMDALIAS", this.cmdAliasTable);
		append(builder, "PARAMALIAS", this.paramAliasTable);
		append(builder, "VALUEALIAS", this.valueAliasTable);
		append(builder, "CONVRULE", this.convRuleTable);
		append(builder, "RESULTINDEXSALIAS", this.retIndexAliasTable);
		append(builder, "RESULTVALUESALIAS", this.retValueAliasTable);
		append(builder, "REQUIREPARAMNAME", this.prohibitTable);
		return builder.toString();
	}
	/**
	 * Each table prints as a dashed separator, a title line such as "CMDALIAS(size=3)", then one
	 * line per row.
	 */
	private void append(StringBuilder builder, String title, Collection<?> table) {
		builder.append("#---------------------------------------").append("\n");
		builder.append(title).append("(size=").append(table.size()).append(")").append("\n");
		for (Object o : table) {
			builder.append(o).append("\n");
		}
	}
}
