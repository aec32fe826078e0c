/*
 * Holds process-wide settings as static fields behind static getters and setters: the log level,
 * seven JDBC connections, a SoftwareTypes object, directory paths, database file and table names,
 * the icon name, an OS name, a multithreading flag and a web browser map. Apart from the path
 * setters' separator cleanup and the reflective helper, nothing is computed here, and values
 * persist until overwritten. The connections, software types and paths start null, so whatever
 * code sets them has to run before code that reads them. getReflect stands apart: it loads a class
 * by name and invokes one public method on a fresh instance.
 */
package com.zennorel.iq.shared;

import com.zennorel.iq.softwaretypes.SoftwareTypes;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.util.HashMap;
import java.util.logging.Level;

public class Shared {

	/**
	 * Defaults to FINEST, the most detailed standard level, until setGlobal_log_level replaces it.
	 */
	private static Level 				global_log_level = Level.FINEST;

	/**
	 * Each connection stays null until its setter runs; the getters hand back the same object
	 * without opening, checking or closing it, so ownership and closing rest with the code that
	 * set it.
	 */
	private static Connection				 		global_db_ressoure_connection					= null;
	private static Connection				 		global_db_record_connection						= null;
	private static Connection				 		global_db_record_complete_connection				= null;
	private static Connection				 		global_db_record_housing_connection				= null;
	private static Connection				 		global_db_ressource_table_connection			= null;
	private static Connection				 		global_db_ressource_file_connection				= null;
	private static Connection				 		global_db_ressource_street_connection			= null;

	private static SoftwareTypes 					softwaretypes = null;

	/**
	 * Path fields have no default and read as null until set; their setters collapse doubled
	 * separators before storing.
	 */
	private static String                   		global_apppath;
	private static String                   		global_appressourcepath;
	private static String                   		global_appimagepath;
	private static String                   		global_appcountrypath;
	private static String                   		global_systempath;
	private static String                   		global_ressourcepath;
	private static String                   		global_imagepath;
	private static String                   		global_librarypath;
	private static String                   		global_countrypath;

	private static String                        	global_iconname             					= "icon.png";

	/**
	 * Database file and table name defaults, held until the matching setter overwrites them.
	 */
	private static String                   		dbglobal_recordext  							= "record.roa";
	private static String                   		dbglobal_recordfile  							= "record_t";
	private static String                   		dbglobal_record_completeext  					= "record_c.roa";
	private static String                   		dbglobal_recordhousingext  						= "record_h.roa";
	private static String                   		dbglobal_ressourceext  							= "ressource.roa";
	private static String                   		dbglobal_ressourceextm  						= "ressource_m_0.roa";
	private static String                   		dbglobal_ressourceextn  						= "ressource_n_0.roa";
	private static String                   		dbglobal_ressourceexts  						= "ressource_s_0.roa";
	private static String                   		dbglobal_ressourcefile 							= "ressource_f_0.roa";
	private static String                   		dbglobal_ressourcetable 						= "ressource_t_0.roa";
	private static String                   		dbglobal_ressourceproxymap						= "proxy_t";
	private static String                   		dbglobal_recordmap  							= "table_t";
	/**
	 * Stays "unknown" until setGlobalOS stores a name.
	 */
	private static String                       	global_os  										= "unknown";
	/**
	 * Starts at 1; setGlobalMultiThreadingIsEnabled accepts any int with no range check.
	 */
	private static int                          	global_multithreading_is_enabled  				= 1;

	/**
	 * One map per process, created eagerly; getWebbrowser_t returns this same instance, so callers
	 * put and read entries directly in the shared map.
	 */
	private static HashMap webbrowser_t = new HashMap<>();

	/**
	 * Loads classname, builds a new instance through its no-argument constructor and calls the
	 * public method method_name on it, with no argument when paramType is null and with param
	 * otherwise. Each call uses a fresh instance, so nothing is kept between calls. Returns
	 * whatever the method returns, boxed for primitives and null for a void method.
	 */
	public static Object getReflect(String classname, String method_name, Class paramType, Object param){
		Object result = null;
		try {
			//Get the class
			Class c = Class.forName(classname);

			// Class.newInstance needs an accessible no-argument constructor; any exception the
			// constructor throws reaches the catch below.
			Object classinstance = c.newInstance();

			Method m = null;

			// getMethod finds only public methods, inherited ones included, and matches paramType
			// exactly: Object.class will not find a method declared with a String parameter, and a
			// method taking int needs int.class, with param passed as an Integer that invoke
			// unboxes.
			if (null == paramType) {
				m = classinstance.getClass().getMethod(method_name);
				result = m.invoke(classinstance);
			}else {
				m = classinstance.getClass().getMethod(method_name, paramType);
				result = m.invoke(classinstance, param);
			}
		}catch (Throwable e){
			final StringBuilder sb = new StringBuilder();
			sb.append("An exception was thrown").append(e);
			// The failure goes to the caller, so that it is not taken for a null result
			throw new IllegalStateException(sb.toString(), e);
		}

		return result;
	}

	public static Connection getGlobalDBRessoureConnection() {
		return global_db_ressoure_connection;
	}

	/**
	 * Replaces the stored reference only; the previous connection is not closed here.
	 */
	public static void setGlobalDBRessoureConnection(Connection global_db_ressoure_connection) {
		Shared.global_db_ressoure_connection = global_db_ressoure_connection;
	}

	public static Connection getGlobalDBrecordcompleteconnection() {
		return global_db_record_complete_connection;
	}

	public static void setGlobalDBrecordcompleteconnection(Connection global_db_record_complete_connection) {
		Shared.global_db_record_complete_connection = global_db_record_complete_connection;
	}

	public static Connection getGlobalDBRessourceFileconnection() {
		return global_db_ressource_file_connection;
	}

	public static void setGlobalDBRessourceFileconnection(Connection global_db_ressource_file_connection) {
		Shared.global_db_ressource_file_connection = global_db_ressource_file_connection;
	}

	public static Connection getGlobalDBrecordconnection() {
		return global_db_record_connection;
	}

	public static void setGlobalDBrecordconnection(Connection global_db_record_connection) {
		Shared.global_db_record_connection = global_db_record_connection;
	}

	public static Connection getGlobalDBrecordhousingconnection() {
		return global_db_record_housing_connection;
	}

	public static void setGlobalDBrecordhousingconnection(Connection global_db_record_housing_connection) {
		Shared.global_db_record_housing_connection = global_db_record_housing_connection;
	}

	public static Connection getGlobalDBRessourceTableconnection() {
		return global_db_ressource_table_connection;
	}

	public static void setGlobalDBRessourceTableconnection(Connection global_db_ressource_table_connection) {
		Shared.global_db_ressource_table_connection = global_db_ressource_table_connection;
	}

	public static Connection getGlobalDBRessourceStreetconnection() {
		return global_db_ressource_street_connection;
	}

	public static void setGlobalDBRessourceStreetconnection(Connection global_db_ressource_street_connection) {
		Shared.global_db_ressource_street_connection = global_db_ressource_street_connection;
	}


	/**
	 * Only stores the level; applying it to any logger is left to the code that reads it.
	 */
	public static Level getGlobal_log_level() {
		return global_log_level;
	}


	public static void setGlobal_log_level(Level global_log_level) {
		Shared.global_log_level = global_log_level;
	}


	public static String getGlobalAppPath() {
		return global_apppath;
	}

	public static void setGlobalAppPath(String global_apppath) {
		// A null argument throws NullPointerException from replace. Each replacement runs once,
		// left to right: a path with two backslashes in a row, such as C:\\data, becomes C:\data,
		// and "a//b" becomes "a/b", but "a////b" only shrinks to "a//b", and a network prefix like
		// \\host loses one backslash.
		Shared.global_apppath = global_apppath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalAppRessourcePath() {
		return global_appressourcepath;
	}

	public static void setGlobalAppRessourcePath(String global_appresourcepath) {
		Shared.global_appressourcepath = global_appresourcepath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalAppImagePath() {
		return global_appimagepath;
	}

	public static void setGlobalAppImagePath(String global_appimagepath) {
		Shared.global_appimagepath = global_appimagepath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalAppCountryPath() {
		return global_appcountrypath;
	}

	public static void setGlobalAppCountryPath(String global_appcountrypath) {
		Shared.global_appcountrypath = global_appcountrypath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalSystemTempPath() {
		return global_systempath;
	}

	public static void setGlobalSystemTempPath(String global_systempath) {
		Shared.global_systempath = global_systempath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalSystemRessourcePath() {
		return global_ressourcepath;
	}

	public static void setGlobalSystemRessourcePath(String global_ressourcepath) {
		Shared.global_ressourcepath = global_ressourcepath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalSystemImagePath() {
		return global_imagepath;
	}

	public static void setGlobalSystemImagePath(String global_imagepath) {
		Shared.global_imagepath = global_imagepath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalSystemLibraryPath() {
		return global_librarypath;
	}

	public static void setGlobalSystemLibraryPath(String global_librarypath) {
		// Normalizes like the other path setters; a value from
		// PathsProvider.getGlobalSystemLibraryPath keeps its single trailing separator.
		Shared.global_librarypath = global_librarypath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getGlobalSystemCountryPath() {
		return global_countrypath;
	}

	public static void setGlobalSystemCountryPath(String global_countrypath) {
		Shared.global_countrypath = global_countrypath.replace("//", "/").replace("\\\\", "\\");
	}

	public static String getDBglobalRecordExt() {
		return dbglobal_recordext;
	}

	public static void setDBglobalRecordExt(String dbglobal_recordext) {
		// Stored verbatim: unlike the path setters, no separator cleanup is applied and null is
		// accepted.
		Shared.dbglobal_recordext = dbglobal_recordext;
	}

	public static String getDBglobalRecordFile() {
		return dbglobal_recordfile;
	}

	public static void setDBglobalRecordFile(String dbglobal_recordfile) {
		Shared.dbglobal_recordfile = dbglobal_recordfile;
	}

	public static String getDBglobalRecordCompleteExt() {
		return dbglobal_record_completeext;
	}

	public static void setDBglobalRecordCompleteExt(String dbglobal_record_completeext) {
		Shared.dbglobal_record_completeext = dbglobal_record_completeext;
	}

	public static String getDBglobalRessourceExt() {
		return dbglobal_ressourceext;
	}

	public static void setDBglobalRessourceExt(String dbglobal_ressourceext) {
		Shared.dbglobal_ressourceext = dbglobal_ressourceext;
	}

	public static String getDBglobalRecordHousingExt() {
		return dbglobal_recordhousingext;
	}

	public static void setDBglobalRecordHousingExt(String dbglobal_recordhousingext) {
		Shared.dbglobal_recordhousingext = dbglobal_recordhousingext;
	}

	public static String getDBglobalRessourceExtM() {
		return dbglobal_ressourceextm;
	}

	public static void setDBglobalRessourceExtM(String dbglobal_ressourceextm) {
		Shared.dbglobal_ressourceextm = dbglobal_ressourceextm;
	}

	public static String getDBglobalRessourceExtS() {
		return dbglobal_ressourceexts;
	}

	public static void setDBglobalRessourceExtS(String dbglobal_ressourceexts) {
		Shared.dbglobal_ressourceexts = dbglobal_ressourceexts;
	}

	public static String getDBglobalRessourceFile() {
		return dbglobal_ressourcefile;
	}

	public static void setDBglobalRessourceFile(String dbglobal_ressourcefile) {
		Shared.dbglobal_ressourcefile = dbglobal_ressourcefile;
	}

	public static String getDBglobalRessourceExtN() {
		return dbglobal_ressourceextn;
	}

	public static void setDBglobalRessourceExtN(String dbglobal_ressourceextn) {
		Shared.dbglobal_ressourceextn = dbglobal_ressourceextn;
	}

	public static String getDBglobalRessourceTable() {
		return dbglobal_ressourcetable;
	}

	public static void setDBglobalRessourceTable(String dbglobal_ressourcetable) {
		Shared.dbglobal_ressourcetable = dbglobal_ressourcetable;
	}

	public static String getDBglobalRecordTable() {
		return dbglobal_recordmap;
	}

	public static void setDBglobalRecordTable(String dbglobal_recordmap) {
		Shared.dbglobal_recordmap = dbglobal_recordmap;
	}

	public static String getDBglobalRessourceProxy() {
		return dbglobal_ressourceproxymap;
	}

	public static void setDBglobalRessourceProxy(String dbglobal_ressourceproxymap) {
		Shared.dbglobal_ressourceproxymap = dbglobal_ressourceproxymap;
	}

	/**
	 * Null until setSoftwareTypes is called; callers get the shared instance itself.
	 */
	public static SoftwareTypes getSoftwareTypes() {
		return softwaretypes;
	}

	public static void setSoftwareTypes(SoftwareTypes softwaretypes) {
		Shared.softwaretypes = softwaretypes;
	}

	public static String getGlobalAppIcon() {
		return global_iconname;
	}

	public static void setGlobalAppIcon(String global_iconname) {
		Shared.global_iconname = global_iconname;
	}

	public static String getGlobalOS() {
		return global_os;
	}

	public static void setGlobalOS(String global_os) {
		Shared.global_os = global_os;
	}

	public static HashMap getWebbrowser_t() {
		return webbrowser_t;
	}

	/**
	 * Returns the stored int as set, or 1 if it was never changed.
	 */
	public static int getGlobalMultiThreadingIsEnabled() {
		return global_multithreading_is_enabled;
	}

	public static void setGlobalMultiThreadingIsEnabled(int global_multithreading_is_enabled) {
		Shared.global_multithreading_is_enabled = global_multithreading_is_enabled;
	}

}
