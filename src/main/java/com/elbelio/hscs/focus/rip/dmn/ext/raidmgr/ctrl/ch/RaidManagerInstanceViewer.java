/*
 * Opens a Swing window with three stacked read-only tables (channels, general instances, pair
 * instances) and refreshes them once a second from ChannelManager data. A daemon Timer, started
 * when the window opens, builds fresh String grids off the event thread. updateTable then posts
 * each grid to the event dispatch thread to rewrite the table models. Storage entities used for
 * row labels are read from the database per key and cached. A newline in cell text splits it into
 * two stacked labels drawn by TwoRowsCellRenderer.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class RaidManagerInstanceViewer {
	private ChannelManager manager;
	private Timer timer;
	/**
	 * Storage entities by key, filled lazily by findStorage and never evicted, so database changes
	 * to a storage's label are not seen while the viewer runs.
	 */
	private Map<Long, StorageEntity> cache;
	private JFrame frame;
	/**
	 * Models are created by setupTable during initFrame; the update methods size each grid from
	 * their column counts, so they must exist before the timer first fires.
	 */
	private DefaultTableModel generalInstance;
	private DefaultTableModel pairInstance;
	private DefaultTableModel channel;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RaidManagerInstanceViewer.class);

	/**
	 * コンストラクタです。
	 *
	 * @param manager チャネルマネジャー.
	 */
	public RaidManagerInstanceViewer(ChannelManager manager) {
		this.manager = manager;
		// Daemon timer thread, so an open viewer does not keep the JVM alive on its own.
		timer = new Timer(true);
		cache = new HashMap<>();
	};

	/**
	 * ビューアーを起動します。
	 */
	public void start() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				initFrame();
			}
		});
	}

	private void initFrame() {
		frame = new JFrame("Raid Manager Instance Viewer");
		frame.setSize(1200, 600);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		BoxLayout boxlayout = new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS);
		frame.setLayout(boxlayout);

		// setupTable adds each table's scroll pane to the frame's vertical BoxLayout, so this call
		// order is the top-to-bottom order on screen and the frame must exist first.
		setupChannelTable();
		setupGeneralInstanceTable();
		setupPairInstanceTable();
		setupTimer();

		frame.setVisible(true);
	}

	private void setupTimer() {
		frame.addWindowListener(new WindowListener() {
			@Override
			public void windowOpened(WindowEvent e) {
				// First refresh runs immediately, then every 1000 ms on the timer thread, only
				// after the window has opened and all models are built.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						String METHOD_NAME = "setupTimer"; //$NON-NLS-1$
						try {
							updateChannelTable();
							updateGeneralInstanceTable();
							updatePairInstanceTable();
						}catch(Throwable t) {
							String stackTrace = ExceptionUtils.getStackTrace(t);
							LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
							logger.put(METHOD_NAME, msg);
						}
					}
				}, 0, 1000);
			}

			@Override
			public void windowIconified(WindowEvent e) {}
			@Override
			public void windowDeiconified(WindowEvent e) {}
			@Override
			public void windowDeactivated(WindowEvent e) {}
			@Override
			public void windowClosing(WindowEvent e) {
				// Stops the refresh before the frame is disposed by DISPOSE_ON_CLOSE.
				timer.cancel();
			}
			@Override
			public void windowClosed(WindowEvent e) {}
			@Override
			public void windowActivated(WindowEvent e) {}
		});
	}

	private void setupGeneralInstanceTable() {
        List<String> headers = new ArrayList<String>();
        headers.add("DKC");
		RaidManagerEnv env = manager.getContext().getEnv();
        // One column per instance slot after the DKC column, e.g. 4 slots give DKC, G Inst#0 .. G
        // Inst#3.
        int max = env.getInstancePerInternalDkc();
        for(int i = 0; i < max; i++) {
        	headers.add("G Inst#" + i);
        }
        
        generalInstance = setupTable(headers);
	}

    private void updateGeneralInstanceTable() throws RipException {
        Map<Long, List<RaidManagerInstance>> map =
        		manager.getGeneralInstanceController().getInstancePool();

        // One row per storage key in the pool, as wide as the table; cells past an entry's
        // instances stay null and render empty.
        String[][] grid = new String[map.size()][this.generalInstance.getColumnCount()];
        int row = 0;
        for(Map.Entry<Long, List<RaidManagerInstance>> entry : map.entrySet()) {
            int col = 0;
            grid[row][col++] = getStorageInfo(entry.getKey());
            for(RaidManagerInstance instance : entry.getValue()) {
               // Text like "3, Running\nUsing": id with running state or status on the first line,
               // used or free on the second.
               grid[row][col++] = String.format(Locale.ENGLISH, "%d, %s\n%s", instance.getInstanceId(), (instance.isRunning() ? "Running" : instance.getStatus()), (instance.isUsed() ? "Using" : "Free"));
            }
            row++;
        }
        
        updateTable(generalInstance, grid);
	}

	private void setupPairInstanceTable() {
        List<String> headers = new ArrayList<String>();
        headers.add("DKC");
		RaidManagerEnv env = manager.getContext().getEnv();
        int max = env.getInstancePerInternalDkc();
        for(int i = 0; i < max; i++) {
        	headers.add("P Inst#" + i);
        }
        
        pairInstance = setupTable(headers);
	}

    private void updatePairInstanceTable() throws RipException {
        Map<Long, List<RaidManagerInstance>> map =
        		manager.getGeneralInstanceController().getInstancePool();

        String[][] grid = new String[map.size()][this.pairInstance.getColumnCount()];
        updateTable(pairInstance, grid);
	}

	private void setupChannelTable() {
        List<String> headers = new ArrayList<String>();
        headers.add("DKC");
        headers.add("Usage");

		RaidManagerEnv env = manager.getContext().getEnv();
        // Two fixed columns, DKC and Usage, then one per channel slot.
        int max = env.getChannelPerDkc();
        for(int i = 0; i < max; i++) {
        	headers.add("Channel#" + i);
        }

        channel = setupTable(headers);
    }

    private void updateChannelTable() throws RipException {
        Map<Long, ChannelInfo> map = manager.getChannelTable();

        String[][] grid = new String[map.size()][this.channel.getColumnCount()];

		RaidManagerEnv env = manager.getContext().getEnv();

        int row = 0;
        for(Map.Entry<Long, ChannelInfo> entry : map.entrySet()) {
            StorageEntity entity = findStorage(entry.getKey());
            ChannelInfo info = entry.getValue();
            int instancePerDkc = env.getInstancePerInternalDkc();

            int col = 0;
            grid[row][col++] = getStorageInfo(entry.getKey());
            // Usage summary, e.g. "Ch:2/4, Inst:3/8\nWaiting: 1": assigned channels of channels
            // per DKC, instances in use of instances per internal DKC, then the waiting count.
            grid[row][col++] = String.format(Locale.ENGLISH, "Ch:%d/%d, Inst:%d/%d\nWaiting: %d",
            		info.getAssignedCounter().get(), env.getChannelPerDkc(),
            		manager.getGeneralInstanceController().countUsingInstnace(entity),
            		instancePerDkc,
            		info.getWaitingCounter().get());
            
            // This loop variable shadows the channel field; the updateTable call below runs after
            // the loop and so gets the field's model.
            for(IChannel channel : info.getOpeningChannels()) {
            	// Elapsed milliseconds are cut to whole seconds, e.g. 12345 gives "12S"; the user
            	// id goes on the second line.
            	grid[row][col++] = String.format(Locale.ENGLISH, "%s (%sS)\n%s",
            			channel.getInstance().getInstanceId(), channel.getElapsedTime() / 1000,
            			channel.getAuthentication().getUserId());
            }
            row++;
        }

        updateTable(channel, grid);
    }

    private String getStorageInfo(long uk) throws DbException, RipException {
        StorageEntity entity = findStorage(uk);
        // Label "uk=..., type" over "model, serial", with the serial formatted by StorageModelUtil
        // for RAID Manager.
        return String.format(Locale.ENGLISH, "uk=%d, %s\n%s, %d", entity.getUk(), entity.getDkcType(), entity.getModel(),
        		StorageModelUtil.editSerialNumberForRaidManager(entity.getModel(), entity.getSerialNumber()));
    }

    private StorageEntity findStorage(long uk) throws DbException {
        // Looks the key up without the lock, then again inside it before reading the database; the
        // accessor is closed by the try block.
        StorageEntity entity = cache.get(uk);
        if(entity == null) {
            synchronized (this) {
                entity = cache.get(uk);
                if(entity == null) {
            		DatabaseController db = manager.getContext().getDb();
                	try(EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
                		// A null result from findEntity is stored too, but it fails the null
                		// check, so that key is read from the database again on the next call.
                		cache.put(uk, entity = ea.findEntity(uk));
                	}
                }
            }
        }
        return entity;
    }

	private DefaultTableModel setupTable(List<String> headers) {
        // Read-only model whose every column reports String, so the String renderer set below
        // draws every cell.
        DefaultTableModel model = new DefaultTableModel() {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row,int column){
               return false;
            }
            @Override
            public Class<?> getColumnClass(int columnIndex){
               return String.class;
             }
        };
        JTable table = new JTable(model);
        
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Doubled height leaves room for the two stacked labels.
        table.setRowHeight(table.getRowHeight()*2);
    	table.setDefaultRenderer(String.class, new TwoRowsCellRenderer()); 
    	
        JScrollPane schroll = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        frame.add(schroll);

        // Columns are added after the table is attached; the table picks them up from model
        // events.
        for(String header : headers) {
        	model.addColumn(header);
        }

        return model;
    }

    private void updateTable(final DefaultTableModel model, final String[][] grid) {
        // Swing models must be changed on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                int row = 0;
                for(String[] line : grid) {
                    // Existing rows are overwritten in place and extra grid lines appended, so the
                    // same model object is kept across refreshes.
                    if(row < model.getRowCount()) {
                        for(int col = 0; col < line.length; col++) {
                            model.setValueAt(line[col], row, col);
                        }
                    }else {
                        model.addRow(line);
                    }
                    row++;
                }
                // Surplus rows are dropped from the end, e.g. 5 rows against a 3-line grid removes
                // row 4 and then row 3.
                int diff = model.getRowCount() - grid.length;
                for(int i = 0; i < diff; i++) {
                	model.removeRow(model.getRowCount() - 1);
                }
            }
        });
    }

    /** <p>２行表示用＜/p>
     */
    private static class TwoRowsCellRenderer extends JPanel implements TableCellRenderer {
    	private static final long serialVersionUID = 1L;
		private final JLabel top = new JLabel();
        private final JLabel bottom = new JLabel();

        /** コンストラクタ */
        public TwoRowsCellRenderer() {
            super(new GridLayout(2, 1, 0, 0));
            add(top);
            add(bottom);
        }

        /**
         * {@inheritDoc}
         */
        public Component getTableCellRendererComponent(

                JTable table, Object value,
                boolean isSelected, boolean hasFocus,
                int row, int column) {

            // One panel instance serves every cell, so colors and text are reset on each call.
            if(isSelected){
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            }else{
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            setFont(table.getFont());

            if(value == null){
                value = "";
            }

            // Only the first two newline-separated parts are shown; a value without a newline
            // leaves the bottom label empty.
            String[] split = value.toString().split("\n");
            
            top.setText(split.length > 0 ? split[0] : "");
            bottom.setText(split.length > 1 ? split[1] : "");
            
            return this;
        }
    }
}
