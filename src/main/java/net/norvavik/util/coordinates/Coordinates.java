package net.norvavik.util.coordinates;

import com.cong.service.transcoord.TransCoordService;

public class Coordinates {

	/**
	 * A new TransCoordService is built on every call. The four converters differ only in the
	 * service method and the integer passed third; the last four arguments are always the same.
	 */
	public static double[] convertWGS84Cong(double x, double y){
		TransCoordService service = new TransCoordService();
		return service.convertWGS2(x, y, 4, -1D, -1D, 127D, 38D);
    }

	public static double[] convertCongWGS84(double x, double y){
		TransCoordService service = new TransCoordService();
		return service.convertCONGNAMUL2(x, y, 5, -1D, -1D, 127D, 38D);
    }

	public static double[] convertWCongWGS84(double x, double y){
		TransCoordService service = new TransCoordService();
		return service.convertWCONGNAMUL2(x, y, 5, -1D, -1D, 127D, 38D);
    }

	/**
	 * This is the same call as convertWGS84Cong except that the third argument is 10 instead of 4.
	 */
	public static double[] convertWGS84WCong(double x, double y){
		TransCoordService service = new TransCoordService();
		return service.convertWGS2(x, y, 10, -1D, -1D, 127D, 38D);
    }

	/**
	 * 두 좌표 사이의 거리를 구한다.
	 */
	public static double getDistance(double[] p1, double[] p2){
		// Both arrays need at least two elements. Each difference is divided by 2.5 first, so
		// deltas 3 and 4 give 2.0, p1 and p2 in main give 0.4, and identical points give 0.
		double dist = 0D;

		// x, y좌표가 모두 다른 경우
		if (p1[0] != p2[0] && p1[1] != p2[1]) {
			dist = Math.sqrt((p2[0]/2.5 - p1[0]/2.5) * (p2[0]/2.5 - p1[0]/2.5) +
											(p2[1]/2.5 - p1[1]/2.5) * (p2[1]/2.5 - p1[1]/2.5));
		}else {
			// x 또는 y좌표가 같은 경우
			if (p1[0] == p2[0]) { // x좌표가 같은 경우
				dist = Math.abs(p1[1] - p2[1]) / 2.5;
			}else { // y좌표가 같은 경우
				dist = Math.abs(p1[0] - p2[0]) / 2.5;
			}
		}
		return dist;
	}

	public static void main(String[] args) {
		double p[] = { 127.084265, 37.511960 };

		double[] p1 = {518451, 1113823};
		double[] p2 = {518451, 1113822};
		double[] p3 = {434615, 686332};
		double[] p4 = {410764, 60546};
		double[] p5 = {970407, 478871};

		double[] temp = convertWGS84Cong(p[0], p[1]);
		System.out.println(temp[0] + "/" + temp[1]);

		System.out.println(getDistance(p1,p2));
		System.out.println(getDistance(p1,p3));
		System.out.println(getDistance(p1,p4));
		System.out.println(getDistance(p1,p5));
	}

}
