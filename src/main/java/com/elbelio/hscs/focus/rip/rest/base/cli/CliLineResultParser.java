/*
 * Builds one model object from blocks of "key : value" lines, where a blank line closes a block.
 * Pairs are gathered in insertion order. Then update turns them into a fresh instance through the
 * mapping's relations and clears the map. A line whose key is listed as a multi-key line is split
 * into several pairs by a pattern that finds each key followed by a colon.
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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CliLineResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger( CliLineResultParser.class );

    /**
     * Group 1 is a key with no colon or space; the whole match, including the colon and the spaces
     * around it, ends where the value begins.
     */
    private static Pattern KEY_VALUE = Pattern.compile( "([^: ]+)\\s*:\\s*" );

    /**
     * Holds the character range of one key's value in a multi-key line; the end starts at the line
     * length and is pulled back when the next key is found.
     */
    private static class Tuple {
        private final String key;
        private final int valueStartPos;
        private int valueEndPos;


        public Tuple( final String key, final int valueStartPos, final int valueEndPos ) {
            this.key = key;
            this.valueStartPos = valueStartPos;
            this.valueEndPos = valueEndPos;
        }

    }

    private final CliJavaMapping<E> defs;

    /**
     * Replaced by every update that has pairs, so it holds only the object from the most recently
     * closed block, or null before any.
     */
    private E resources = null;

    private final Map<String, String> cliKeyValueMap = new LinkedHashMap<>();


    public CliLineResultParser( final CliJavaMapping<E> defs ) {
        this.defs = defs;
    }


    /**
     * Flushes a block that no blank line has closed yet, so trailing pairs are still converted.
     */
    public E getResources() {
        update();
        return resources;
    }


    @Override
    public void handle( final String line, final int lineNumber ) throws RipException {
        super.handle( line, lineNumber );

        if ( line.trim().isEmpty() ) {
            update();
        }
        else {
            // The key ends at the first colon; a line without a colon is only traced and adds
            // nothing.
            int index = line.indexOf( ':' );
            if ( index == -1 ) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR( "Unexpected Line: " + line );
                logger.put( "handle", msg );
            }
            else {
                String keyCandidate = line.substring( 0, index ).trim();
                if ( !defs.getMultiKeyLines().contains( keyCandidate ) ) {
                    String value = line.substring( index + 1, line.length() ).trim();
                    cliKeyValueMap.put( keyCandidate, value );
                }
                else {
                    // For example, "A : 1 B : 2" gives key A the range 4 to 6, trimmed to "1", and
                    // gives key B the range from 10 to the end, which is "2".
                    Matcher matcher = KEY_VALUE.matcher( line );

                    List<Tuple> tuples = new ArrayList<>();

                    while ( matcher.find() ) {
                        final String key = matcher.group( 1 );
                        final int keyStartPos = matcher.start( 1 );
                        final int valueStartPos = keyStartPos + matcher.group().length();

                        if ( !tuples.isEmpty() ) {
                            tuples.get( tuples.size() - 1 ).valueEndPos = keyStartPos;
                        }

                        tuples.add( new Tuple( key, valueStartPos, line.length() ) );
                    }

                    for ( Tuple tuple : tuples ) {
                        final String key = tuple.key;
                        final String value = line.substring( tuple.valueStartPos, tuple.valueEndPos ).trim();
                        cliKeyValueMap.put( key, value );
                    }
                }
            }
        }
    }


    public void update() {
        if ( cliKeyValueMap.isEmpty() ) {
            return;
        }

        CliJavaMappingContext context = new CliJavaMappingContext();

        E instanceName = defs.newInstnace();

        for ( Entry<String, String> entry : cliKeyValueMap.entrySet() ) {

            String cliKey = entry.getKey();
            String cliValue = entry.getValue();

            // One context serves every pair of the block in map order, and keys with no relation
            // are skipped.
            CliToJavaValueRelation rel = defs.nextRel( context, cliKey );
            if ( rel == null ) {
                continue;
            }

            Object convertedValue = rel.convert( cliValue );

            // Add the value into the object.
            rel.getAccessor().setValue( instanceName, convertedValue );
        }

        resources = instanceName;

        cliKeyValueMap.clear();
    }

}
