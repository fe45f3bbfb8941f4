package com.elbelio.hscs.focus.rip.rest.base.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CLIからの出力結果のうち、特定の列のみスペースを含む場合に
 * 各列のデータをJava Beans型に変換してリソースとして参照するクラス
 * @param <E> リソースクラス
 */
public final class CliSpaceIncludedGridResultParser<E extends ICliModel> extends CliStdoutBuffer {

    private final CliSpaceIncludedGridResultParserLogic<E> logic;

    private final List<E> resources;


    public CliSpaceIncludedGridResultParser( final CliJavaMapping<E> mapping,
                                             final String spaceIncludedColumnName ) {
        this.logic = new CliSpaceIncludedGridResultParserLogic<>( mapping, spaceIncludedColumnName );
        this.resources = new ArrayList<>();
    }


    public List<E> getResources() {
        // Callers get a read-only view, but it still reflects rows added afterwards.
        return Collections.unmodifiableList( resources );
    }


    @Override
    public void handle( final String line, final int lineNumber ) throws RipException {
        super.handle( line, lineNumber );

        // Line 0 is taken as the header. Rows are parsed only when the header mapped at least one
        // column.
        if ( lineNumber == 0 ) {
            logic.initialize( line );
        }
        else if ( logic.isInitialized() ) {
            E resource = logic.parseResource( line );
            if ( resource != null ) {
                resources.add( resource );
            }
        }
    }

}
