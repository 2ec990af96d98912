/* Stand-in for the host: a site's data file, one line a block of rows: table name, tab, rows as JSON. */
package com.fenvoza.contentcore.bl;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.json.JSON;
import com.fenvoza.framework.json.JSONArray;
import com.fenvoza.framework.orm.DAO;
import com.fenvoza.framework.utility.DateUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoreDataUserBL {
	public static void writeToBraf(DataTable dt, Class<?> daoClass, RandomAccessFile braf) {
		List<Mapx<String, Object>> rows = new ArrayList<>();
		for (DataRow dr : dt) {
			Mapx<String, Object> row = dr.toMapx();
			row.replaceAll((k, v) -> v instanceof Date ? DateUtil.toDateTimeString((Date) v) : v);
			rows.add(row);
		}
		try {
			braf.write((daoClass.getSimpleName() + "\t" + JSON.toJSONString(rows) + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The blocks of a data file, joined by table, in the order the tables first appear. */
	public static Mapx<String, DataTable> readFromBraf(RandomAccessFile braf) throws IOException {
		byte[] bytes = new byte[(int) braf.length()];
		braf.readFully(bytes);
		Mapx<String, DataTable> tables = new Mapx<>();
		for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
			if (line.isEmpty()) {
				continue;
			}
			String name = line.substring(0, line.indexOf('\t'));
			JSONArray rows = JSON.parseJSONObject("{\"r\":" + line.substring(name.length() + 1) + "}").getJSONArray("r");
			DataTable dt = tables.computeIfAbsent(name, k -> new DataTable());
			for (int i = 0; i < rows.size(); i++) {
				for (String column : rows.getJSONObject(i).keySet()) {
					if (!dt.containsColumn(column)) {
						dt.insertColumn(column);
					}
				}
				dt.insertRow((Object[]) null);
				rows.getJSONObject(i).forEach(dt.get(dt.getRowCount() - 1)::set);
			}
		}
		return tables;
	}

	/** Queues an insert of every row as a row of the DAO's table. */
	public static void importDataTable(Class<? extends DAO<?>> daoClass, DataTable dt, Transaction tran) {
		for (DataRow dr : dt) {
			try {
				DAO<?> dao = daoClass.getDeclaredConstructor().newInstance();
				dao.setValue(dr);
				tran.add(dao, Transaction.INSERT);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
