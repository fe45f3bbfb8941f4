package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class GetPathResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger( GetPathResultParser.class );
    /**
     * Filled in line order by innerHandle; getResources returns this same list.
     */
    private final List<E> resources = new ArrayList<E>();

    private final CliJavaMapping<E> mapping;
    /**
     * Header relations keyed by absolute column index; while it is empty, every row parses to an
     * instance with no fields set.
     */
    private final Map<Integer, CliToJavaValueRelation> columns;
    /**
     * Relations for columns up to and including "Serial#", keyed by position within that half.
     */
    private final Map<Integer, CliToJavaValueRelation> firstHalfHeader;
    /**
     * Relations for columns after "PRODUCT_ID", keyed from 0 by position after the product id.
     */
    private final Map<Integer, CliToJavaValueRelation> secondHalfHeader;

    public GetPathResultParser(CliJavaMapping<E> mapping) {
        this.mapping = mapping;
        this.columns = new TreeMap<Integer, CliToJavaValueRelation>();
        this.firstHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
        this.secondHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
    }

    public List<E> getResources() {
        return resources;
    }

    @Override
    public void handle(String text, int lineNumber) throws RipException {
        // The base class handles the line first, and innerHandle runs only if that returns
        // normally.
        super.handle( text, lineNumber );
        innerHandle( text, lineNumber );
    }

    protected void innerHandle(String line, int lineNumber) throws RipException {
        // Leading and trailing blanks are trimmed and any run of whitespace separates tokens, so
        // "a  b\tc" gives three elements.
        String[] elements = line.trim().split( "[\\s]+" );

        if ( lineNumber == 0 ) {
            parseHeader( elements );
        } else {
            resources.add( parseResource( elements ) );
        }
    }

    protected E parseResource(String[] elements) throws RipException {
        E resouce = this.mapping.newInstnace();
        // No relation came from the header, so the new instance is returned with no fields set.
        if ( columns.size() == 0 ) {
            return resouce;
        }

        // The row arrays are sized by the number of mapped relations in each half, not by the
        // number of header columns.
        String[] firstElements = new String[firstHalfHeader.size()];
        String[] secondElements = new String[secondHalfHeader.size()];
        for ( int i = 0; i < firstHalfHeader.size(); i++ ) {
            firstElements[i] = elements[i];
        }
        int productIdStart = firstHalfHeader.size();
        int productIdEnd = firstHalfHeader.size();
        // Finds the last product-id token: index i ends it when the next token is N, E, D or - and
        // the one after is M, S, A, AL, MA or SA. Example: with a first half of size 3, and tokens
        // 3 and 4 forming a two-word product id followed by "N" and "M", the loop stops at i = 4.
        // With no match the end stays at the start index, giving a one-token product id.
        for ( int i = productIdStart; i + 2 < elements.length; i++ ) {
            if ( elements[i + 1].toString().matches( "N|E|D|-" )) {
                if ( elements[i + 2].toString().matches( "M|S|A|AL|MA|SA" )) {
                    productIdEnd = i;
                    break;
                }
            }
        }
        // The end index is inclusive, hence the +1 passed as join's exclusive end.
        String productIdValue = StringUtils.join( elements, " ", productIdStart, productIdEnd + 1);

        // The second half is read from the token right after the product id, so its positions line
        // up with secondHalfHeader's keys.
        for ( int i = 0; i < secondHalfHeader.size(); i++ ) {
            secondElements[i] = elements[productIdEnd + 1 + i];
        }

        parseResource( resouce, firstHalfHeader, firstElements );
        // The joined product id goes to the relation at the absolute header index equal to the
        // first half's size, and it is set between the two halves.
        CliToJavaValueRelation rel = columns.get( firstHalfHeader.size() );
        Object value = rel.convert( productIdValue );
        rel.getAccessor().setValue( resouce, value );
        parseResource( resouce, secondHalfHeader, secondElements );

        return resouce;
    }

    /**
     * Fills resouce from one half: i walks header positions, and offset shifts the token index, up
     * for columns spanning several words and down for columns absent from the row. The loop bound
     * elements.length - offset shrinks as multi-word columns consume tokens.
     */
    private void parseResource(E resouce, Map<Integer, CliToJavaValueRelation> columns, String[] elements)
            throws RestException {
        final String METHOD_NAME = "parseResource";
        int offset = 0;
        for ( int i = 0; i < elements.length - offset; i++ ) {
            CliToJavaValueRelation rel = columns.get( i );
            if ( rel != null ) {
                String value = null;
                int whiteSpaceCount = rel.getCliWhiteSpace();
                if ( whiteSpaceCount == 0 ) { /* single element */
                    value = elements[offset + i];
                } else {
                    // A multi-word column needs at least whiteSpaceCount more tokens after its
                    // first one; otherwise the whole row is traced and a generic error is thrown.
                    if ( elements.length < offset + i + 1 + whiteSpaceCount ) {
                        String resourceLine = StringUtils.join( elements, " " );
                        LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR( "Unexpected Line: " + resourceLine );
                        logger.put( METHOD_NAME, trcMsg );

                        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException( msg );
                    }
                    // Joins every token from this position to the end of the row, not only
                    // whiteSpaceCount+1 of them, then moves the later columns whiteSpaceCount
                    // tokens to the right.
                    value = StringUtils.join( elements, " ", offset + i, elements.length );
                    offset += whiteSpaceCount;
                }

                // A skip word becomes an empty value and offset drops by one, so the next column
                // reads the same token again. Example: at offset 0, if column 2 reads "-" and that
                // is a skip word, column 3 reads elements[2].
                for ( String skipWord : rel.getCliSkipWords() ) {
                    if ( value.equals( skipWord ) ) {
                        value = "";
                        --offset;
                        break;
                    }
                }
                Object newValue = rel.convert( value );
                rel.getAccessor().setValue( resouce, newValue );
            }
        }
    }

    protected void parseHeader(String[] elements) {
        CliJavaMappingContext context = new CliJavaMappingContext();
        boolean isSerialRead = false; // columns up to and including "Serial#" form the first half
        boolean isProductIDRead = false; // columns after "PRODUCT_ID" form the second half

        int firstCount = 0;
        int secondCount = 0;
        for ( int i = 0; i < elements.length; ++i ) {
            String cliKey = elements[i];
            // nextRel is called for every header token in order with one shared context; a null
            // result means the column is not mapped.
            CliToJavaValueRelation rel = mapping.nextRel( context, cliKey );
            if ( !isSerialRead ) {
                if ( cliKey.equals( "Serial#" ) ) {
                    isSerialRead = true;
                }
                if ( rel != null ) {
                    firstHalfHeader.put( firstCount, rel );
                }
                // The count advances for unmapped columns too, so each key keeps its header
                // position even when some positions have no relation.
                ++firstCount;
            } else {
                // Columns after "Serial#" up to and including "PRODUCT_ID" enter neither half; the
                // flag is set after this test, so PRODUCT_ID itself is left out of the second
                // half.
                if ( isProductIDRead ) {
                    if ( rel != null ) {
                        secondHalfHeader.put( secondCount, rel );
                    }
                    ++secondCount;
                }
                if ( "PRODUCT_ID".equals( cliKey ) ) {
                    isProductIDRead = true;
                }
            }
            // Every mapped column is also kept by absolute index, which parseResource uses to find
            // the product-id relation.
            if ( rel != null ) {
                columns.put( i, rel );
            }
        }
    }
}
