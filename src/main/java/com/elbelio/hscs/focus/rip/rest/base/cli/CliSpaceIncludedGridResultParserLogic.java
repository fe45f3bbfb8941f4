/*
 * Parses grid rows in which one named column may contain spaces while every other column is a
 * single token. The initialize method reads the header to map token positions to field relations
 * and builds a regular expression with one capture group per header column. The parseResource
 * method matches a trimmed row against that expression and copies group i+1 into the relation
 * mapped at position i.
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

import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CliSpaceIncludedGridResultParserLogic<E extends ICliModel> {

    private static final ICommonLogger logger = CommonLoggerFactory.getLogger( CliSpaceIncludedGridResultParserLogic.class );

    private final String spaceIncludedColumnName;

    private final CliJavaMapping<E> mapping;

    private final Map<Integer, CliToJavaValueRelation> columns;

    /**
     * Null until initialize runs, so parseResource needs initialize to have been called first.
     */
    private Pattern pattern;


    public CliSpaceIncludedGridResultParserLogic( final CliJavaMapping<E> mapping,
                                                  final String spaceIncludedColumnName ) {
        this.spaceIncludedColumnName = spaceIncludedColumnName;
        this.mapping = mapping;
        columns = new TreeMap<>();
    }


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

        // If the named column is absent from the header, index 0 is used, so the first column is
        // the one allowed to hold spaces.
        int spaceIncludedColumnIndex = findColumn( elements, spaceIncludedColumnName );
        String regExp = createRegExp( elements.length, spaceIncludedColumnIndex );
        this.pattern = Pattern.compile( regExp );
    }


    public boolean isInitialized() {
        return !columns.isEmpty();
    }


    /**
     * For example, three columns with index 1 give (\S+)\s+(\S(?:.*\S)?)\s+(\S+). The row "a b c
     * d" then yields a, "b c" and d, because the greedy middle group leaves exactly one token for
     * each column after it.
     */
    private static String createRegExp( final int columnLength,
                                        final int spaceIncludedColumnIndex ) {
        StringBuilder sb = new StringBuilder();
        for ( int i = 0; i < spaceIncludedColumnIndex; i++ ) {
            sb.append( "(\\S+)\\s+" );
        }
        // The spaced value must start and end with a non-space character; a single character also
        // matches.
        sb.append( "(\\S(?:.*\\S)?)" );
        for ( int i = spaceIncludedColumnIndex + 1; i < columnLength; i++ ) {
            sb.append( "\\s+(\\S+)" );
        }
        return sb.toString();
    }


    private static int findColumn( final String[] elements,
                                   final String columnName ) {
        for ( int i = 0; i < elements.length; i++ ) {
            if ( columnName.equals( elements[i] ) ) {
                return i;
            }
        }
        return 0;
    }


    public E parseResource( final String line ) {
        E resource = mapping.newInstnace();

        Matcher m = this.pattern.matcher( line.trim() );
        // A row with fewer tokens than columns does not match, so it is traced and null is
        // returned, and the instance built above is discarded.
        if ( m.matches() ) {
            for ( int i = 0; i < m.groupCount(); i++ ) {
                CliToJavaValueRelation rel = columns.get( i );
                if ( rel != null ) {
                    Object value = rel.convert( m.group( i + 1 ) );
                    rel.getAccessor().setValue( resource, value );
                }
            }
        }
        else {
            LogMsg trcMsg = RipMessage.get().TRACE_MAINTENANCE_ERROR( "Unexpected Line: " + line );
            logger.put( "parseResource", trcMsg );
            return null;
        }

        return resource;
    }

}
