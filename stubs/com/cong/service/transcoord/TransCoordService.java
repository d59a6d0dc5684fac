package com.cong.service.transcoord;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

/**
 * Stand-in for the coordinate conversion library that Coordinates calls, which no registry serves.
 * It holds only the three methods called and projects with proj4j. Type codes: 4 = CONGNAMUL, 10 =
 * WCONGNAMUL, 5 = WGS84 (x = longitude, y = latitude). WCONGNAMUL is 2.5 times Transverse Mercator
 * on GRS80 (k 1, false easting 200000, false northing 500000) around lon0, lat0; CONGNAMUL is 2.5
 * times the same on Bessel 1841 with the Korean datum shift, its origin longitude 10.405" east of
 * lon0. The two unused arguments are ignored.
 */
public class TransCoordService {
	public static final int CONGNAMUL = 4;
	public static final int WGS84 = 5;
	public static final int WCONGNAMUL = 10;
	private static final double SCALE = 2.5;

	public double[] convertWGS2(double x, double y, int type, double unused1, double unused2,
			double lon0, double lat0) {
		return convert(x, y, WGS84, type, lon0, lat0);
	}

	public double[] convertCONGNAMUL2(double x, double y, int type, double unused1,
			double unused2, double lon0, double lat0) {
		return convert(x, y, CONGNAMUL, type, lon0, lat0);
	}

	public double[] convertWCONGNAMUL2(double x, double y, int type, double unused1,
			double unused2, double lon0, double lat0) {
		return convert(x, y, WCONGNAMUL, type, lon0, lat0);
	}

	private double[] convert(double x, double y, int from, int to, double lon0, double lat0) {
		double scaleFrom = from == WGS84 ? 1 : SCALE;
		double scaleTo = to == WGS84 ? 1 : SCALE;
		ProjCoordinate oSource = new ProjCoordinate(x / scaleFrom, y / scaleFrom);
		ProjCoordinate oTarget = new ProjCoordinate();
		new CoordinateTransformFactory().createTransform(crs(from, lon0, lat0), crs(to, lon0, lat0))
				.transform(oSource, oTarget);
		return new double[] { oTarget.x * scaleTo, oTarget.y * scaleTo };
	}

	private CoordinateReferenceSystem crs(int type, double lon0, double lat0) {
		String tmerc = " +k=1 +x_0=200000 +y_0=500000 +units=m +no_defs +lat_0=" + lat0;
		String params;
		if (type == WGS84) {
			params = "+proj=longlat +datum=WGS84 +no_defs";
		} else if (type == WCONGNAMUL) {
			params = "+proj=tmerc +ellps=GRS80 +lon_0=" + lon0 + tmerc;
		} else if (type == CONGNAMUL) {
			params = "+proj=tmerc +ellps=bessel +towgs84=-146.43,507.89,681.46 +lon_0="
					+ (lon0 + 10.405 / 3600) + tmerc;
		} else {
			throw new IllegalArgumentException("unknown coordinate type " + type);
		}
		return new CRSFactory().createFromParameters(null, params);
	}
}
