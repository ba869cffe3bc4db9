/*
 * Logs in with a device-derived account and stores the returned credentials as a simulated user
 * unless a real user is already stored. loginSimulationPresenter sends the request through the
 * inherited data source; response() later receives the parsed ResponseLogin, saves it through
 * UserManager, reports an event and notifies the application.
 */
package com.nordelia.app.activity.main;

import com.nordelia.app.activity.device.BaseBuried;
import com.nordelia.app.application.MyApplication;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.model.LoginModel;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.response.ResponseLogin;
import com.nordelia.app.http.base.BaseResponse;
import com.nordelia.app.http.base.LbwBasePresenter;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.user.UserManager;
import com.nordelia.app.util.Utils;

public class SimulationLoginPresenter extends LbwBasePresenter {


    /**
     * 以设备标识作为账号和密码进行模拟登录
     */
    public void loginSimulationPresenter() {
        String uuid = Utils.getDeviceUuid();
        // Both constructor arguments are the webSocketUrl value, and response() matches the reply
        // by that same value as its respId.
        RequestLogin requestParams = new RequestLogin(
                NetworkAPIConstant.getSocializeApi().webSocketUrl,
                NetworkAPIConstant.getSocializeApi().webSocketUrl);
        requestParams.setAccountNumber(uuid);
        requestParams.setPassword(uuid);
        requestParams.setSource("simulation");
        dataSource.request(requestParams, ResponseLogin.class);
    }

    @Override
    public void response(BaseResponse response) {
        if ("0".equals(response.getRespCode())) {
            String respId = response.getRespId();
            if (NetworkAPIConstant.getSocializeApi().webSocketUrl.equals(respId)) {
                UserEntity userEntity = UserManager.getInstance().getUserEntity();
                // A stored user who is not simulated is kept and the reply dropped, so a real
                // login is never replaced by a simulated one.
                if (userEntity != null && !userEntity.isSimulate()) {
                    return;
                }
                ResponseLogin responseLogin = (ResponseLogin) response;
                LoginModel loginModel = responseLogin.getData();
                String mobile = loginModel.getAccountNumber();
                String pwd = loginModel.getPassword();
                String userId = loginModel.getUserId();
                //缓存后端返回的模拟账号信息
                UserEntity user=new UserEntity();
                // The returned password is stored as the token, and the returned account number
                // becomes the mobile field.
                user.setJavaToken(pwd);
                user.setMobile(mobile);
                user.setUserId(userId);
                user.setCountry(loginModel.getCountry());
                user.setLanguage(loginModel.getLanguage());
                user.setSource(loginModel.getSource());
                // Marked as simulated so that a later simulated reply may replace it, given the
                // check above.
                user.setSimulate(true);
                UserManager.getInstance().saveUserEntity(user);
                BaseBuried.getInstance().uploadBuried("simulationLogin", "main", BaseBuried.buiriedResponse, "simulation:tokenInvalid");
                // Called only after saving, so anything it triggers sees the new simulated user.
                MyApplication.getInstance().onFrontBackChanged(true);
            }
        }
    }
}
