/*
 * Turns whitespace-separated grid output into model objects. The first line is a header that fixes
 * which token positions map to which field relations. Each later line is split into tokens, copied
 * into a fresh instance from the mapping and appended to a list. A column that declares extra
 * words takes several tokens, which shifts the positions read for the columns after it.
 */
package com.elbelio.hscs.focus.rip.rest.base.cli;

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

public class CliGridResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger( CliGridResultParser.class );

    private final List<E> resources = new ArrayList<>();

    private final CliJavaMapping<E> mapping;

    /**
     * Maps a header token position to its field relation; only positions the mapping recognised
     * are stored, so all other tokens are ignored.
     */
    private final Map<Integer, CliToJavaValueRelation> columns;


    public CliGridResultParser( CliJavaMapping<E> mapping ) {
        this.mapping = mapping;
        columns = new TreeMap<>();
    }


    /**
     * Returns the same list that handle appends to, not a copy.
     */
    public List<E> getResources() {
        return resources;
    }


    @Override
    public void handle( final String line, final int lineNumber ) throws RipException {
        super.handle( line, lineNumber );
        String[] elements = line.trim().split( "[\\s]+" );
        if ( lineNumber == 0 ) {
            parseHeader( elements );
        }
        else {
            resources.add( parseResource( elements ) );
        }
    }


    private void parseHeader( String[] elements ) {
        CliJavaMappingContext context = new CliJavaMappingContext();
        for ( int i = 0; i < elements.length; i++ ) {
            String cliKey = elements[i];
            // One context is passed for every token of the header, and a null relation leaves that
            // position unmapped.
            CliToJavaValueRelation rel = mapping.nextRel( context, cliKey );
            if ( rel != null ) {
                columns.put( i, rel );
            }
        }
    }


    private E parseResource( String elements[] ) throws RestException {

        final String METHOD_NAME = "parseResource";

        E resource = mapping.newInstnace();

        // Offset is how far row tokens are shifted from header positions. The loop bound keeps
        // offset plus i below the token count, so fewer header columns are visited once multi-word
        // values have consumed tokens.
        int offset = 0;
        int columnCount = elements.length;

        for ( int i = 0; i < columnCount - offset; i++ ) {
            CliToJavaValueRelation rel = columns.get( i );
            if ( rel != null ) {
                String value = null;
                int whiteSpaceCount = rel.getCliWhiteSpace();
                if ( whiteSpaceCount == 0 ) {
                    value = elements[offset + i];
                }
                else {
                    // When too few tokens remain for the whole multi-word span, the full row is
                    // traced and a generic unexpected-error exception stops the parse.
                    if ( elements.length < offset + i + 1 + whiteSpaceCount ) {
                        String resourceLine = StringUtils.join( elements, " " );
                        LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR( "Unexpected Line: " + resourceLine );
                        logger.put( METHOD_NAME, trcMsg );

                        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException( msg );
                    }
                    // The joined value spans the column token plus whiteSpaceCount extra tokens.
                    // For example, tokens [a, b, c, d] at index 1 with a count of 1 give "b c".
                    value = StringUtils.join( elements, " ", offset + i, offset + i + 1 + whiteSpaceCount );
                    offset += whiteSpaceCount;
                }

                // A value equal to a skip word becomes empty, and the offset drops by one so that
                // one fewer token counts as consumed; the next column then reads the same position
                // again.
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
