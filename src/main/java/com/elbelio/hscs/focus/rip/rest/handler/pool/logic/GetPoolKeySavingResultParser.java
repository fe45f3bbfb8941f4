package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMappingContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliToJavaValueRelation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class GetPoolKeySavingResultParser<E extends ICliModel> extends CliStdoutBuffer {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(CliGridResultParser.class);

	private final List<E> resources = new ArrayList<E>();
	private final CliJavaMapping<E> mapping;
	/**
	 * Column index to relation, filled from the header; indexes with no relation are skipped in
	 * data rows.
	 */
	private final Map<Integer, CliToJavaValueRelation> columns;

	public GetPoolKeySavingResultParser(CliJavaMapping<E> mapping) {
		this.mapping = mapping;
		this.columns = new TreeMap<Integer, CliToJavaValueRelation>();
	}

	public List<E> getResources() {
		return this.resources;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);

		String[] elements = line.trim().split("[\\s]+");

		if (lineNumber == 0) {
			parseHeader(elements);
		} else {
			this.resources.add(parseResource(elements));
		}
	}

	private void parseHeader(String[] elements) {

		CliJavaMappingContext context = new CliJavaMappingContext();

		for (int i = 0; i < elements.length; i++) {

			String cliKey = elements[i];

			CliToJavaValueRelation rel = this.mapping.nextRel(context, cliKey);
			if (rel == null) {
				continue;
			}

			this.columns.put(Integer.valueOf(i), rel);
		}
	}

	private E parseResource(String[] elements) throws RestException {

		String METHOD_NAME = "parseResource";

		E resource = this.mapping.newInstnace();

		int offset = 0;
		// Token offset+i belongs to header column i. Example: a whitespace count of 1 at column 2
		// with tokens [1, A, B, C, D] gives column 2 the value "B C" and raises offset to 1, so
		// column 3 reads D.
		for (int i = 0; i < elements.length - offset; i++) {
			CliToJavaValueRelation rel = this.columns.get(Integer.valueOf(i));
			if (rel == null) {
				continue;
			}

			String value = null;

			int whiteSpaceCount = rel.getCliWhiteSpace();
			// LDEV# takes all remaining tokens, and offset grows by their count, so the loop ends
			// after this column.
			if (rel.getCliKey().equals("LDEV#")) {
				value = StringUtils.join(elements, " ", offset + i, elements.length);
				offset += (value.split(" ")).length;
			} else if (whiteSpaceCount == 0) {
				value = elements[(offset + i)];
			} else {
				// When fewer than 1 + whiteSpaceCount tokens are left for this column, the whole
				// line is traced and then a generic error is thrown.
				if (elements.length < offset + i + 1 + whiteSpaceCount) {
					String resourceLine = StringUtils.join(elements, " ");
					LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: " + resourceLine);
					logger.put(METHOD_NAME, trcMsg);

					LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
					throw new RestException(msg);
				}
				value = StringUtils.join(elements, " ", offset + i, offset + i + 1 + whiteSpaceCount);

				offset += whiteSpaceCount;
			}

			// A skip word becomes empty, and decrementing offset makes the next column read the
			// token at this column's position.
			for (String skipWord : rel.getCliSkipWords()) {
				if (value.equals(skipWord)) {
					value = "";
					offset--;
					break;
				}
			}

			Object valueObj = rel.convert(value);
			rel.getAccessor().setValue(resource, valueObj);
		}
		return resource;
	}
}
