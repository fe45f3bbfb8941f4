/*
 * Performs the same header-to-column mapping and row parsing as the grid parser, but keeps no list
 * of results. The caller passes the header line to initialize first, then hands each data line to
 * parseResource, which returns a newly filled instance. Rows are split on runs of whitespace after
 * trimming. A column with declared extra words consumes that many more tokens and shifts the
 * columns after it.
 */
package com.elbelio.hscs.focus.rip.rest.base.cli;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMappingContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliToJavaValueRelation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public final class CliGridResultParserLogic<E extends ICliModel> {

    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger( CliGridResultParserLogic.class );

    private final CliJavaMapping<E> mapping;

    /**
     * Filled only by initialize; until that runs, every row yields an instance with no field set.
     */
    private final Map<Integer, CliToJavaValueRelation> columns;


    public CliGridResultParserLogic( CliJavaMapping<E> mapping ) {
        this.mapping = mapping;
        columns = new TreeMap<>();
    }


    /**
     * Calling this again adds to the existing map, and positions the mapping gives no relation for
     * are left out.
     */
    public void initialize( final String line ) {
        String[] elements = line.trim().split( "\\s+" );

        CliJavaMappingContext context = new CliJavaMappingContext();
        for ( int i = 0; i < elements.length; i++ ) {
            String cliKey = elements[i];
            CliToJavaValueRelation rel = mapping.nextRel( context, cliKey );
            if ( rel != null ) {
                columns.put( i, rel );
            }
        }
    }


    public E parseResource( final String line ) throws RestException {

        final String METHOD_NAME = "parseResource";

        String[] elements = line.trim().split( "\\s+" );

        E resource = mapping.newInstnace();

        // Offset counts the tokens taken beyond one per column, and the loop bound keeps offset
        // plus i below the token count.
        int offset = 0;

        for ( int i = 0; i < elements.length - offset; i++ ) {
            CliToJavaValueRelation rel = columns.get( i );
            if ( rel != null ) {
                String value = null;
                int whiteSpaceCount = rel.getCliWhiteSpace();
                if ( whiteSpaceCount == 0 ) {
                    value = elements[offset + i];
                }
                else {
                    // A span that needs more tokens than the row has is traced with the whole row
                    // and rejected with a generic error.
                    if ( elements.length < offset + i + 1 + whiteSpaceCount ) {
                        String resourceLine = StringUtils.join( elements, " " );
                        LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR( "Unexpected Line: " + resourceLine );
                        LOGGER.put( METHOD_NAME, trcMsg );

                        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException( msg );
                    }
                    // The multi-word value takes its own tokens (one plus the declared extra words),
                    // joined with single spaces.
                    value = StringUtils.join( elements, " ", offset + i, offset + i + 1 + whiteSpaceCount );
                    offset += whiteSpaceCount;
                }

                // Matching a skip word empties the value and lowers the offset by one, so the
                // following column rereads the current token position.
                for ( String skipWord : rel.getCliSkipWords() ) {
                    if ( value.equals( skipWord ) ) {
                        value = "";
                        offset--;
                        break;
                    }
                }

                Object valueObj = rel.convert( value );
                rel.getAccessor().setValue( resource, valueObj );
            }
        }

        return resource;
    }

}
